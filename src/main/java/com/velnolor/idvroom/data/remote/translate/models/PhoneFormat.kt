/*
 * Describes how one country writes phone numbers: a national format with a matching regex and
 * digit blocks, and an international format with a calling prefix and a total length. Checking
 * delegates to the national regex. toNational cleans the input, puts the national prefix in front
 * when it is missing and splits the digits into separated blocks. toInternational strips spaces
 * and parentheses, drops a leading national prefix and adds "+" with the calling prefix. Equality
 * depends only on isoCode.
 */
package com.velnolor.idvroom.data.remote.translate.models

import com.velnolor.idvroom.data.TranslateManager
import java.util.regex.Pattern

data class PhoneFormat (
    var isoCode: String,
    var name: String? = null,
    var flag: String? = null,
    var national: NationalFormat,
    var international: InternationalFormat
) {

    open class InternationalFormat {
        var prefix: String? = null
        var length: Int? = 0
        var sample: String? = null
    }

    class NationalFormat: InternationalFormat() {
        var regex: String? = null
        var block: List<Block>? = null

        fun checkFormat(toTest: String) : Boolean {
            // Parentheses in the stored pattern are escaped so they match literally, and matches()
            // requires the whole input to fit; a null regex throws here.
            val pattern = Pattern.compile(regex!!.replace("(", "\\(").replace(")", "\\)"))
            val matcher = pattern.matcher(toTest)
            return matcher.matches()
        }
    }

    class Block {
        var length: Int = 0
        var separator: String? = null
    }

    fun checkFormat(toTest: String) : Boolean {
        return national.checkFormat(toTest)
    }

        /**
         * retire les caractères superflus du numéro
         * @return un numéro de téléphone composé de chiffres uniquement
         */

    fun cleanNumber(number : String): String {
        return TranslateManager.cleanNumber(number, this)
    }
    /**
     * à appliquer aux numéros de téléphone nationaux
     * @param userInput le numéro de téléphone à formater
     *
     * @return le numéro de téléphone formaté
     */

    fun toNational(userInput : String?): String? {
        // The input is returned unchanged when it is null or empty or when no blocks are defined;
        // national.prefix must be non-null past this point.
        if (userInput != null && userInput.isNotEmpty() && !national.block.isNullOrEmpty()) {
            var formatText = cleanNumber(userInput)
            // A short input is kept as is if it is the start of the prefix, so typing "0" against
            // prefix "0" does not become "00"; otherwise the prefix is added, e.g. "612345678"
            // becomes "0612345678".
            if (formatText.length <= national.prefix!!.length) {
                if (formatText != national.prefix!!.substring(0, formatText.length))
                    formatText = national.prefix!! + formatText
            } else {
                if (national.prefix != formatText.substring(0, national.prefix!!.length))
                    formatText = national.prefix!! + formatText
            }
            val sb = StringBuilder()
            var index = 0
            // Each block adds its separator and then up to its length of digits; with blocks of 2
            // separated by spaces, "0612345678" gives "06 12 34 56 78", and digits past the last
            // block are dropped.
            for (block in national.block!!) {
                if (index >= formatText.length) break
                val endIndex: Int = Math.min(index + block.length, formatText.length)
                sb.append(block.separator)
                sb.append(formatText.substring(index, endIndex))
                index += block.length
            }
            return sb.toString()
        }
        return userInput
    }

    /**
     * formate un numéro de téléphone au format international
     * @param input le numéro de téléphone à formater
     *
     * @return le numéro de téléphone formaté
     */

    fun toInternational(input : String): String? {

        if (input.isEmpty()) return input
        // Remove previous formatting.
        var formatText = input.replace("\\s".toRegex(), "")
        formatText = formatText.replace("\\)".toRegex(), "")
        formatText = formatText.replace("\\(".toRegex(), "")

        // Remove the leading national prefix.
        if (national.prefix != null && !national.prefix.isNullOrEmpty() && national.prefix == formatText.take(1)) {
            formatText = formatText.substring(1)
        }

        // The digit count is capped at the total length minus the calling prefix length: prefix
        // "33" with length 11 keeps 9 digits, so "06 12 34 56 78" becomes "+33 612345678".
        val endIndex: Int = Math.min(international.length!! - international.prefix!!.length, formatText.length)

        return "+" + international.prefix + " " + formatText.substring(0, endIndex)
    }

    /**
     * Formats with the same isoCode are equal whatever their other fields hold; any other type
     * falls back to identity comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PhoneFormat) {
            return other.isoCode == this.isoCode
        }
        return super.equals(other)
    }


}
