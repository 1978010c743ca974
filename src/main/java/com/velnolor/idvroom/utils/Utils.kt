/*
 * Precondition checks that return their argument for inline use and throw with the caller's
 * message when it is null or, per StringUtils.isEmpty, empty.
 */
package com.velnolor.idvroom.utils

object Utils {

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: String): T {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
        return reference
    }

    @JvmStatic
    fun checkNotEmpty(str: CharSequence, errorMessage: String): CharSequence {
        if (StringUtils.isEmpty(str)) {
            throw IllegalStateException(errorMessage)
        }
        return str
    }

}
