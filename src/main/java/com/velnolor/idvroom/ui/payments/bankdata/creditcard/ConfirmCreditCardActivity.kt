/*
 * Asks the user to retype the hidden middle digits and the CVV of a card passed in the intent,
 * then returns the completed card. The first six and last four characters of pan are shown as
 * fixed text. The middle field is regrouped on every edit. The confirm button is enabled only when
 * the middle field holds six digits and the CVV has three characters. Confirming rebuilds pan from
 * the three parts, sets cvc, and finishes with RESULT_OK carrying the wrapped card.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.BaseWhiteActivity

import kotlinx.android.synthetic.main.activity_payment_confirmcreditcard.*

import org.parceler.Parcels

class ConfirmCreditCardActivity : BaseWhiteActivity() {

    /**
     * Each flag is set by its own text watcher, and checkIfCardIsOk needs both to be true.
     */
    private var isNumberOk: Boolean = false
    private var isCvvOk: Boolean = false
    private lateinit var creditCard: CreditCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_confirmcreditcard)
        setTitle(R.string.user_payments_creditcard_confirmation_title)

        centerPartTextView.addTextChangedListener(object : TextWatcherAfter() {
            override fun afterTextChanged(editable: Editable) {
                // Cursor and length are read before rewriting so the cursor can be put back after
                // an edit in the middle of the text.
                val cursorPosition = centerPartTextView.selectionEnd
                val textLength = centerPartTextView.text.length
                val processedText = handleCardNumber(editable.toString())
                val newTextLength = processedText.length
                // The watcher is detached while setting the text; otherwise setText would call
                // afterTextChanged again from inside itself.
                centerPartTextView.removeTextChangedListener(this)
                centerPartTextView.setText(processedText)
                centerPartTextView.setSelection(centerPartTextView.length())
                centerPartTextView.addTextChangedListener(this)

                // The cursor is only restored when the text did not grow and the old position
                // still fits. For example, deleting the 3 from "12 34" leaves "12 4" with the
                // cursor back at 3, while typing "123" becomes "12 3" and the cursor stays at the
                // end.
                if (newTextLength <= textLength && cursorPosition < newTextLength) {
                    centerPartTextView.setSelection(cursorPosition)
                }

                // The count ignores the inserted space, so "12 3456" counts as six digits.
                isNumberOk = processedText.replace(" ", "").length == 6
                checkIfCardIsOk()
            }
        })

        creditCard = Parcels.unwrap<CreditCard>(intent.getParcelableExtra<Parcelable>(PARAM_CREDIT_CARD))
        // pan must hold at least 16 characters or substring throws. The first part shows, for
        // example, "1234 56" for a pan beginning 123456.
        numberFirstPartTextView.text = "${creditCard.pan.substring(0, 4)} ${creditCard.pan.substring(4, 6)}"
        numberLastPartTextView.text = creditCard.pan.substring(12, 16)

        // LengthFilter stops input past three characters, so the watcher below only tests for
        // exactly three.
        val cvvFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        cvvEditText.editText.filters = cvvFilters
        cvvEditText.editText.addTextChangedListener(object : TextWatcherAfter() {
            override fun afterTextChanged(editable: Editable) {
                isCvvOk = editable.toString().length == 3
                checkIfCardIsOk()
            }
        })

        confirmButton.setOnClickListener({ v: View -> onConfirmButtonClicked() })
    }

    private fun checkIfCardIsOk() {
        confirmButton.isEnabled = isNumberOk && isCvvOk
    }

    fun onConfirmButtonClicked() {
        creditCard.run {
            // Spaces from the display grouping ("1234 56", "12 3456") are stripped so pan gets the
            // digits only.
            pan = numberFirstPartTextView.text.toString().replace(" ", "") + centerPartTextView.text.toString().replace(" ", "") + numberLastPartTextView.text.toString().replace(" ", "")
            cvc = cvvEditText.editText.text.toString()
        }

        val intent = Intent()
        intent.putExtra(PARAM_CREDIT_CARD, Parcels.wrap(creditCard))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        const val PARAM_CREDIT_CARD = "PARAM_CREDIT_CARD"

        /**
         * Wraps the card with Parceler under PARAM_CREDIT_CARD, the same key onCreate unwraps.
         */
        @JvmStatic
        fun getStartIntent(context: Context, creditCard: CreditCard): Intent {
            val intent = Intent(context, ConfirmCreditCardActivity::class.java)
            intent.putExtra(PARAM_CREDIT_CARD, Parcels.wrap(creditCard))
            return intent
        }

        // Groups the entered digits as the first two, a space, then the rest
        private fun handleCardNumber(fullNumber: String): String {
            // Spaces are removed first, so regrouping text that is already grouped gives the same
            // result. Both "123456" and "12 3456" become "12 3456", while "1" stays "1".
            val cleanText = fullNumber.replace(" ", "")
            if (cleanText.length <= 2) {
                return cleanText.trim()
            }
            return "${cleanText.substring(0, 2)} ${cleanText.substring(2)}"
        }
    }

    /**
     * Empty before and on callbacks let the watchers above override only afterTextChanged.
     */
    private abstract inner class TextWatcherAfter : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }
}
