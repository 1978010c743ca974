/*
 * Validates form fields in place. Each check method reads an EditText's text, sets the field's
 * error message from string resources when a rule fails and clears it with null when the rule
 * passes, and sets the shared isError flag on failure. Callers run the checks they need on each
 * field, then read isError to see whether the form as a whole failed. The name checks chain a
 * length limit, an allowed-character test and the count rules of isStringFormatOk, and the phone
 * checks go through checkPhoneNumberFormat. No method here sets isError back to false, so it stays
 * true for the life of the instance once any check fails.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.velnolor.idvroom.R

import java.util.regex.Pattern

class FormValidator(private val context: Context) {

    var isError : Boolean = false
        get
        private set

    fun checkEmptyField(editText: EditText) {
        // Any text counts as filled, including whitespace only, because only the length is tested.
        if (editText.text.toString().length == 0){
            editText.error = context.getString(R.string.signup_mandatory_field)
            isError = true
        } else {
            editText.error = null
        }
    }

    fun checkPasswordValidity(editText: EditText) {
        // The password needs at least 6 characters and at least one digit anywhere, so "abcdef"
        // fails for lacking a digit, "abc12" fails on length and "abc123" passes.
        if (editText.text.toString().length < 6 || !editText.text.toString().matches(".*\\d.*".toRegex())) {
            editText.error = context.getString(R.string.signup_password_length_error)
            isError = true
        } else {
            editText.error = null
        }
    }

    fun checkEmailValidity(editText: EditText) {
        val emailRegex = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        // Empty text is skipped entirely, which leaves any error already shown on the field
        // untouched, so checkEmptyField is needed as well when the address is required.
        if (editText.text.toString().length > 0) {
            if (!emailRegex.matcher(editText.text.toString()).matches()) {
                editText.error = context.getString(R.string.signup_validemail_error)
                isError = true
            } else {
                editText.error = null
            }
        }
    }

    fun checkLastNameValidity(editText: EditText) {
        // This shadows the constructor's context with the field's own, which also supplies the
        // length limit, while isStringFormatOk still uses the constructor context.
        val context = editText.context

        val maxLength = context.resources.getInteger(R.integer.lastname_max_length)

        // Rules run in a fixed order and only the first failure is shown: emptiness, then the
        // maximum length from resources, then allowed characters, then the count rules.
        if (editText.text.toString().length > 0) {
            if (editText.text.toString().length > maxLength) {
                editText.error = context.getString(R.string.common_lastname_length_error, maxLength)
                isError = true
            } else {
                if (!isOnlyAlphabeticChar(editText.text.toString())) {
                    editText.error = context.getString(R.string.common_alphabetic_error)
                    isError = true
                } else {
                    // An empty string from isStringFormatOk means every count rule passed, and any
                    // other value is the message to show.
                    val format = isStringFormatOk(editText.text.toString())

                    if (format != "") {
                        editText.error = format
                        isError = true
                    } else {
                        editText.error = null
                    }
                }
            }
        } else {
            editText.error = context.getString(R.string.common_empty_error)
            isError = true
        }
    }

    /**
     * This runs the same sequence as checkLastNameValidity and differs only in the length resource
     * and its error message.
     */
    fun checkFirstNameValidity(editText: EditText) {
        val context = editText.context

        val maxLength = context.resources.getInteger(R.integer.firstname_max_length)

        if (editText.text.toString().length > 0) {
            if (editText.text.toString().length > maxLength) {
                editText.error = context.getString(R.string.common_firstname_length_error, maxLength)
                isError = true
            } else {
                if (!isOnlyAlphabeticChar(editText.text.toString())) {
                    editText.error = context.getString(R.string.common_alphabetic_error)
                    isError = true
                } else {
                    val format = isStringFormatOk(editText.text.toString())

                    if (format != "") {
                        editText.error = format
                        isError = true
                    } else {
                        editText.error = null
                    }
                }
            }
        } else {
            editText.error = context.getString(R.string.common_empty_error)
            isError = true
        }
    }

    fun checkZipCodeValidity(editText: EditText) {
        val zipCodeLength = 5

        // Length is checked before content, so "750" reports the length error and "7500A" the
        // format error, and the length 5 is filled into the message.
        if (editText.text.toString().length != zipCodeLength) {
            editText.error = context.getString(R.string.common_zipcode_length_error, zipCodeLength)
            isError = true
        } else {
            if (!Pattern.compile("^[0-9]*$").matcher(editText.text.toString()).matches()) {
                editText.error = context.getString(R.string.common_zipcode_format_error)
                isError = true
            } else {
                editText.error = null
            }
        }
    }

    /**
     * Check the validity of a phone number's format
     * @param editText field to valid
     * @param isRequired if true, an empty field is reported as an error
     * @param checkNumberStart if true, number must start with '06' or '07'
     */
    fun checkPhoneNumber(editText: EditText, isRequired:Boolean, checkNumberStart:Boolean){
        // When the field is not required, empty text goes on to checkPhoneNumberFormat, which
        // accepts it.
        if (isRequired) {
            if (TextUtils.isEmpty(editText.text.toString())){
                editText.error = editText.context.getString(R.string.common_mobile_empty_error)
                isError = true
            } else {
                checkPhoneNumberFormat(editText, checkNumberStart)
            }
        } else {
            try {
                checkPhoneNumberFormat(editText, checkNumberStart)
            } catch (e:NullPointerException) {
                editText.error = editText.context.getString(R.string.common_mobile_empty_error)
                isError = true
            }
        }
    }

    /**
     * Verify if phone number is in format [0-9]
     * @param editText field to valid
     * @param checkNumberStart if true, number must start with '06' or '07'
     */
    private fun checkPhoneNumberFormat(editText: EditText, checkNumberStart: Boolean) {
        val context = editText.context

        val length = context.resources.getInteger(R.integer.phone_max_length)
        // Empty text skips the length rule and also matches the digits-only pattern, whose *
        // allows zero digits.
        if ((editText.text.toString().length > 0 && editText.text.toString().length != length )){
            val errorMessage = context.getString(R.string.common_mobile_length_error)
            // The resource string gets the expected length through String.format.
            editText.error = String.format(errorMessage, length)
            isError = true
        } else {
            if (!Pattern.compile("^[0-9]*$").matcher(editText.text.toString()).matches()) {
                editText.error = editText.context.getString(R.string.common_mobile_format_error)
                isError = true
            } else {
                // An empty value is accepted here without reaching the start check, even when
                // checkNumberStart is set.
                if (!checkNumberStart || editText.text.toString().isEmpty()) {
                    editText.error = null
                } else {

                    // This branch is reached only with non-empty digits of the configured length,
                    // and only the first two characters are compared, so "07…" passes and "05…"
                    // fails.
                    val phone = editText.text.toString().substring(0, 2)
                    if (phone == "06" || phone == "07"){
                        editText.error = null
                    } else {
                        editText.error = editText.context.getString(R.string.common_mobile_start_error)
                        isError = true
                    }
                }
            }
        }
    }

    private fun isOnlyAlphabeticChar(str: String):Boolean {
        // This accepts letters from any script plus space, period, apostrophe and hyphen, and it
        // needs at least one character, so the empty string fails.
        return Pattern.compile("^[\\p{L} .'-]+$").matcher(str).matches()
    }

    /**
     * It returns an empty string when the value passes and otherwise the first failing message,
     * and callers must pass non-empty text because the first character is read directly.
     */
    private fun isStringFormatOk(str: String):String {
        var result = ""
        var spaceNumber = 0
        var hyphenNumber = 0
        var apostropheNumber = 0

        val pattern = Pattern.compile("^[\\p{L}]+$")
        // A leading space, period, apostrophe or hyphen fails here before any counting, as "-Anne"
        // does.
        if (!pattern.matcher(str[0].toString()).find()) {
            return context.getString(R.string.common_firstChar_alphabetical_error)
        }

        // String's formatting check
        val arrayString = str.toCharArray()
        for (char:Char in arrayString) {
            if (char.toString() == " ") {
                spaceNumber++
            }

            if (char.toString() == "-") {
                hyphenNumber ++
            }

            if (char.toString() == "'") {
                apostropheNumber ++
            }
        }

        // Counts are checked in this order and only the first limit exceeded is reported, with at
        // most 3 spaces, 2 apostrophes and 2 hyphens allowed, so "Jean-Marie-Anne-Sophie" with 3
        // hyphens gets the hyphen message.
        if (spaceNumber > 3) {
            return context.getString(R.string.common_threeSpaces_error)
        }

        if (apostropheNumber > 2) {
            return context.getString(R.string.common_twoApostrophes_error)
        }

        if (hyphenNumber > 2) {
            result = context.getString(R.string.common_twoHyphens_error)
        }

        return result
    }
}
