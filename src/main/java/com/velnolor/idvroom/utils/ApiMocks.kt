/*
 * Function-only annotation carrying any number of WithAlternative values.
 */
package com.velnolor.idvroom.utils

@Target(AnnotationTarget.FUNCTION)
annotation class ApiMocks(vararg val value: WithAlternative)
