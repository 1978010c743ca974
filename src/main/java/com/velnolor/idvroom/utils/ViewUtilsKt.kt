/*
 * Limits an EditText to a length read from an integer resource, replacing any input filters it
 * already had.
 */
@file:JvmName("ViewUtilsKt")

package com.velnolor.idvroom.utils

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLengthResId: Int) {
    val maxLength = context.resources.getInteger(maxLengthResId)
    filters = arrayOf<InputFilter>(lengthFilter@ InputFilter.LengthFilter(maxLength))
}
