/*
 * A runtime-retained qualifier, so a binding marked with it stays separate from unqualified or
 * ActivityContext bindings of the same type.
 */
package com.velnolor.idvroom.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
