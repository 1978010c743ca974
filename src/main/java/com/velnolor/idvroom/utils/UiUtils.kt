/*
 * Scales drawables for display and caps EditText length from an integer resource.
 */
package com.velnolor.idvroom.utils

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.EditText

object UiUtils {

    @JvmStatic
    fun scaleDrawable(drawable: Drawable, width: Int, height: Int): Drawable {
        val finalFactor: Float
        val actualWidth = drawable.intrinsicWidth
        val actualHeight = drawable.intrinsicHeight
        val factor = Math.abs(actualWidth - width) - Math.abs(actualHeight - height)

        // Scales by the side farther from its target: 100x50 to 40x40 gives 60-10=50 > 0, so the
        // factor is 0.4 and the bounds are 40x20. The same drawable is returned.
        finalFactor = if (factor > 0) width.toFloat() / actualWidth else height.toFloat() / actualHeight
        drawable.bounds = Rect(0, 0, (actualWidth * finalFactor).toInt(), (actualHeight * finalFactor).toInt())
        return drawable
    }

    fun setEditTextMaxLength(editText: EditText, maxLengthResId: Int) {
        editText.setMaxLength(maxLengthResId)
    }

}
