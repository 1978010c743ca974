/*
 * Small device helpers: an API-level check for the 4.4 releases and a one-shot vibration.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.os.Build
import android.os.Vibrator

object DeviceUtils {

    /**
     * True on Android 4.4 (KitKat, and its watch release).
     */
    @JvmStatic
    fun isKitKatVersion(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH
    }

    @JvmStatic
    fun vibrate(context: Context, milliseconds: Long) {
        // A null service result makes the call do nothing instead of throwing.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(milliseconds)
    }
}
