/*
 * A runtime-retained scope: one instance is shared per built component that carries this
 * annotation.
 */
package com.velnolor.idvroom.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
