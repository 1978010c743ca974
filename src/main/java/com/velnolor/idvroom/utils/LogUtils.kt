/*
 * Thin wrappers over android.util.Log that Java can call as static methods. Overloads without a
 * tag fall back to the fixed TAG, and those without a throwable pass null.
 */
package com.velnolor.idvroom.utils

import android.util.Log

/**
 * Writes the app's messages to the Android log, under the app's tag unless the caller gives its
 * own.
 */
object LogUtils {

    private const val TAG = "Idvroom"

    @JvmStatic
    fun LOGD(message: String?) {
        LOGD(TAG, message)
    }

    @JvmStatic
    fun LOGD(tag: String, message: String?) {
        // Calling toString() on a null String? yields the text null, so Log never receives a null
        // message.
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun LOGI(message: String?) {
        // The only info-level entry point; there is no tagged variant.
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun LOGW(message: String?) {
        LOGW(TAG, message, null)
    }

    @JvmStatic
    fun LOGW(message: String?, throwable: Throwable?) {
        LOGW(TAG, message, throwable)
    }

    @JvmStatic
    fun LOGW(tag: String, message: String?, throwable: Throwable?) {
        Log.w(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun LOGE(message: String?) {
        LOGE(TAG, message, null)
    }

    @JvmStatic
    fun LOGE(message: String?, throwable: Throwable?) {
        LOGE(TAG, message, throwable)
    }

    @JvmStatic
    fun LOGE(tag: String, message: String?) {
        LOGE(tag, message, null)
    }

    @JvmStatic
    fun LOGE(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message.toString(), throwable)
    }
}
