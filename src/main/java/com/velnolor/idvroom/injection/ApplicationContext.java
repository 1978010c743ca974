package com.velnolor.idvroom.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this qualifier visible to reflection as well as to Dagger's annotation
 * processing.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
