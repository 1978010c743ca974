package com.velnolor.idvroom.utils

import android.text.SpannableString
import android.text.TextUtils
import com.velnolor.idvroom.IdvroomApplication
import kotlin.text.Regex

object StringUtils {

    /**
     * Create a new SpannedString aka charsequence that include new span
     *
     * @param spanToApply span object to apply
     * @param all         charsequence on which span is applied
     * @param sequence    part of all covered by the span, or the whole text if null
     * @return span as SpannableString
     */
    @JvmStatic
    @JvmOverloads
    fun span(spanToApply: Any, all: CharSequence, sequence: CharSequence? = null): SpannableString {
        val string = SpannableString(all)

        if (sequence != null) {
            // Only the first match of sequence is spanned. If sequence is absent, indexOf gives -1
            // and setSpan rejects the range.
            string.setSpan(spanToApply, TextUtils.indexOf(all, sequence),
                    TextUtils.indexOf(all, sequence) + sequence.length, 0)
        } else {
            string.setSpan(spanToApply, 0, all.length, 0)
        }

        return string
    }

    /**
     * True if charsequence is null or empty
     *
     * @param s string to test
     * @return true if s is null or empty
     */
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean {
        return s == null || s.length == 0
    }

    @JvmStatic
    fun uppercaseFirstLetter(string: String): String {
        // Null-safe check; an empty string comes back unchanged.
        if (isEmpty(string)) {
            return string
        } else if (string.length == 1) {
            return string.toUpperCase()
        } else {
            // Only the first character is changed, using the default locale; the rest keeps its
            // case.
            return string.substring(0, 1).toUpperCase() + string.substring(1)
        }
    }

    @JvmStatic
    fun resourceToString(ressource: Int): String {
        return IdvroomApplication.getContext().getString(ressource)
    }

    @JvmStatic
    fun isDigitOnly(str: String?): Boolean {
        // The pattern also matches an empty string, so "" counts as digits only while null does
        // not.
        return str != null && str.matches("^[0-9]*$".toRegex())
    }
}
