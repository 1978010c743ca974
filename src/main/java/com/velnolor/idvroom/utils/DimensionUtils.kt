/*
 * Gives screen size and converts between dp and pixels using the display metrics from the context
 * returned by IdvroomApplication.getContext(), read again on each call.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import com.velnolor.idvroom.IdvroomApplication

object DimensionUtils {

    @JvmStatic
    val deviceWidth: Int
        get() {
            val c: Context = IdvroomApplication.getContext()
            val r = c.resources
            // The smaller side is returned, so the value is the same in portrait and landscape.
            val px = Math.min(r.displayMetrics.widthPixels, r.displayMetrics.heightPixels)
            return px
        }

    @JvmStatic
    fun convertPixelsToDp(px: Int): Int {
        val r: Resources = IdvroomApplication.getContext().resources
        // The factor is densityDpi over 160, so at 480 dpi 100 px becomes 33 dp after rounding.
        val dp = Math.round(px / (r.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        return dp
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float): Int {
        val r: Resources = IdvroomApplication.getContext().resources
        // At 480 dpi the factor is 3, so 10 dp becomes 30 px.
        val px = Math.round(dp * (r.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        return px
    }

    @JvmStatic
    fun convertDpToPixel(dp: Int): Int {
        val r: Resources = IdvroomApplication.getContext().resources
        val px = Math.round(dp * (r.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        return px
    }

}
