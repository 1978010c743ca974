/*
 * Declares a parameterless marker annotation that uses Kotlin's default targets.
 */
package com.velnolor.idvroom.utils

annotation class AllOpen
