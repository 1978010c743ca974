/*
 * Function-only annotation carrying exactly one WithAlternative value.
 */
package com.velnolor.idvroom.utils

@Target(AnnotationTarget.FUNCTION)
annotation class ApiMock(val value: WithAlternative)
