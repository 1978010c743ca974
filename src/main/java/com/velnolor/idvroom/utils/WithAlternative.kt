/*
 * Runtime function annotation with from, to and a status defaulting to 200.
 */
package com.velnolor.idvroom.utils

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WithAlternative(
        val from: String,
        val status: Int = 200,
        val to: String
)
