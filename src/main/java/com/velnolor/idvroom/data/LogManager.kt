/*
 * Wraps android.util.Log. Each method passes its tag, message and optional throwable unchanged to
 * the matching Log call, without filtering or formatting. The class and every method are open, so
 * a subclass can replace any single level.
 */
package com.velnolor.idvroom.data

import android.util.Log

open class LogManager {

    open fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    open fun e(tag: String, message: String, cause: Throwable) {
        Log.e(tag, message, cause)
    }

    open fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    open fun w(tag: String, message: String, cause: Throwable) {
        Log.w(tag, message, cause)
    }

    open fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    open fun v(tag: String, message: String, cause: Throwable) {
        Log.v(tag, message, cause)
    }

    open fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    open fun d(tag: String, message: String, cause: Throwable) {
        Log.d(tag, message, cause)
    }

    open fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    open fun i(tag: String, message: String, cause: Throwable) {
        Log.i(tag, message, cause)
    }

    /**
     * Returns Log's own answer for whether this tag is enabled at the given level, such as
     * Log.DEBUG.
     */
    open fun isLoggable(tag: String, level: Int): Boolean {
        return Log.isLoggable(tag, level)
    }

}
