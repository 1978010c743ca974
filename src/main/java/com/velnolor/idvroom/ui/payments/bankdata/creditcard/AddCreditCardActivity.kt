/*
 * Screen for entering a credit card's number, expiry, CVV and holder name while a CreditCardView
 * preview mirrors each field. Every field has a text watcher that reformats the input, pushes it
 * to the preview and recomputes one of four validity flags. checkIfCardIsOk then enables the add
 * button only when all four flags are true. Focus listeners turn the preview to its back for the
 * CVV field and to its front for the others. onAddButtonClick builds a CreditCard from the field
 * texts, expanding the two-digit year with the current century, and hands it to the presenter,
 * which is attached in onCreate and detached in onDestroy.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.cooltechworks.creditcarddesign.CreditCardView
import com.cooltechworks.creditcarddesign.CreditCardUtils
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.StringUtils
import com.iangclifton.android.floatlabel.FloatLabel
import kotlinx.android.synthetic.main.activity_payment_addcreditcard.*

import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class AddCreditCardActivity : BaseWhiteActivity(), AddCreditCardView {

    companion object {
        /**
         * JvmStatic lets Java callers write AddCreditCardActivity.getStartIntent without going
         * through Companion.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AddCreditCardActivity::class.java)
        }
    }

    /**
     * Being lateinit, this throws if read before activityComponent.inject runs in onCreate.
     */
    @Inject
    internal lateinit var presenter: AddCreditCardPresenter

    /**
     * Tracks which side the preview shows, so the focus listeners flip it only when they need to.
     */
    private var isCardBack: Boolean = false
    /**
     * Each of these four flags belongs to one field and is recomputed by that field's watcher on
     * every edit. checkIfCardIsOk combines them.
     */
    private var isNumberOk: Boolean = false
    private var isExpiryOk: Boolean = false
    private var isCvvOk: Boolean = false
    private var isHolderNameOk: Boolean = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_addcreditcard)
        setTitle(R.string.user_payments_creditcard_add_title)

        // Injection must come before attachView and initView, since presenter is lateinit until
        // then.
        activityComponent.inject(this)
        presenter.attachView(this)
        presenter.initView()

        // Credit card number hack
        val cardNumberMaxLength = InputFilter.LengthFilter(19)
        // Nineteen characters fit 16 digits plus the three separating spaces the watcher inserts,
        // as in 1234 5678 9012 3456.
        val cardNumberEntry = numberEditText.editText
        cardNumberEntry.filters = arrayOf<InputFilter>(cardNumberMaxLength)

        // Expiry hack
        val expiryMaxLength = InputFilter.LengthFilter(5)
        // Five characters is the MM/YY form the expiry watcher produces.
        val expiryEntry = expiryEditText.editText
        expiryEntry.filters = arrayOf<InputFilter>(expiryMaxLength)

        // Cvv hack
        val ccvMaxLength = InputFilter.LengthFilter(3)
        // Matches the exact length isCvvOk requires, so the flag turns true only once the field is
        // full.
        val cvvEntry = cvvEditText.editText
        cvvEntry.filters = arrayOf<InputFilter>(ccvMaxLength)

        // Listeners for flip creditcard
        numberEditText.editText.onFocusChangeListener = getOnFocusChangeListener(false)
        expiryEditText.editText.onFocusChangeListener = getOnFocusChangeListener(false)
        cvvEditText.editText.onFocusChangeListener = getOnFocusChangeListener(true)
        holderEditText.editText.onFocusChangeListener = getOnFocusChangeListener(false)

        // Listeners for financial data checks

        numberEditText.editText.addTextChangedListener(object : TextWatcherAfter() {
            override fun afterTextChanged(s: Editable) {
                // Cursor position and length are captured before reformatting, so the cursor can
                // be restored afterwards.
                val start = numberEditText.editText.selectionEnd
                val sizeBefore = numberEditText.editText.text.length

                // The result of CreditCardUtils.handleCardNumber is the digits grouped with spaces,
                // since spaces are stripped again before the length check and before going to the
                // card view.
                val text = CreditCardUtils.handleCardNumber(s.toString())
                val sizeAfter = text.length
                // The watcher removes itself around setText, otherwise its own change would fire
                // afterTextChanged again and recurse.
                numberEditText.editText.removeTextChangedListener(this)
                numberEditText.editText.setText(text)
                numberEditText.editText.setSelection(numberEditText.editText.length())
                numberEditText.editText.addTextChangedListener(this)

                // By default the cursor jumps to the end. The old position is kept only when the
                // text did not grow and that position still lies inside it, so deleting a middle
                // digit leaves the cursor in place.
                if (sizeAfter <= sizeBefore && start < sizeAfter) {
                    numberEditText.editText.setSelection(start)
                }

                creditCardView.setCardNumber(text.replace(" ", ""))
                // Only exactly 16 digits counts as valid. Shorter input keeps the add button
                // disabled.
                isNumberOk = text.replace(" ", "").length == 16
                checkIfCardIsOk()
            }
        })

        expiryEditText.editText.addTextChangedListener(object : TextWatcherAfter() {

            override fun afterTextChanged(s: Editable) {

                // The slash is removed so that "12/25" becomes "1225": the first two characters
                // are the month and the rest is the year.
                val dateText = s.toString().replace("/", "")
                var month: String
                var year = ""

                // Check month
                if (dateText.length >= 2) {
                    month = dateText.substring(0, 2)
                    if (dateText.length > 2) {
                        year = dateText.substring(2)
                    }

                    // A partial entry such as "1a" fails here and marks the expiry invalid.
                    if (!StringUtils.isDigitOnly(month)) {
                        expiryEditText.editText.error = getString(R.string.user_payments_creditcard_invalidMonth_error)
                        isExpiryOk = false
                        checkIfCardIsOk()
                        return

                    } else if (Integer.parseInt(month) <= 0 || Integer.parseInt(month) >= 13) {
                        expiryEditText.editText.error = getString(R.string.user_payments_creditcard_invalidMonth_error)
                        isExpiryOk = false
                        checkIfCardIsOk()
                        return
                    }

                    // Checks on the year if necessary
                    if (dateText.length >= 4) {
                        if (!StringUtils.isDigitOnly(year)) {
                            expiryEditText.editText.error = getString(R.string.user_payments_creditcard_invalidMonth_error)
                            isExpiryOk = false
                            checkIfCardIsOk()
                            return
                        }

                        val expYear = Integer.parseInt(year)
                        val calendar = Calendar.getInstance()
                        val currentYear: Int = calendar.get(Calendar.YEAR)
                        val currentMonth: Int = calendar.get(Calendar.MONTH) + 1

                        // Integer division keeps only the thousands of the current year. For any
                        // year from 2000 to 2999 that is 2000, so a typed 25 becomes 2025.
                        val enteredYear = expYear + (currentYear / 1000) * 1000

                        if (enteredYear < currentYear) {
                            expiryEditText.editText.error = getString(R.string.user_payments_creditcard_expiry_error)
                            isExpiryOk = false
                            checkIfCardIsOk()
                            return
                        } else if (enteredYear == currentYear && Integer.parseInt(month) < currentMonth) {
                            expiryEditText.editText.error = getString(R.string.user_payments_creditcard_expiry_error)
                            isExpiryOk = false
                            checkIfCardIsOk()
                            return
                        }
                    }
                } else {
                    // With fewer than two characters, the partial text stands as the month and the
                    // year stays empty.
                    month = dateText
                }

                val originalsize = expiryEditText.editText.text.length
                val editTextPosition = expiryEditText.editText.selectionEnd

                // An empty year counts as digits here, so a month alone is reformatted too. Done
                // only turns true once CreditCardUtils.handleExpiration gives the five-character
                // MM/YY form.
                if (StringUtils.isDigitOnly(month) && StringUtils.isDigitOnly(year)) {
                    // Reached only after the month checks passed, or with fewer than two
                    // characters typed.
                    val date = CreditCardUtils.handleExpiration(month, year)

                    expiryEditText.editText.removeTextChangedListener(this)
                    expiryEditText.editText.setText(date)
                    expiryEditText.editText.setSelection(date.length)
                    expiryEditText.editText.addTextChangedListener(this)

                    // Cursor restoring works the same way as in the number watcher above.
                    if (date.length <= originalsize && editTextPosition < date.length) {
                        expiryEditText.editText.setSelection(editTextPosition)
                    }
                    creditCardView.setCardExpiry(date)
                    isExpiryOk = date.length == 5
                } else {
                    // Reached for a non-digit single character, or a non-digit third character
                    // such as "12/a", whose year is too short for the year check above.
                    expiryEditText.editText.error = getString(R.string.user_payments_creditcard_invalidMonth_error)
                    isExpiryOk = false
                }

                checkIfCardIsOk()
            }
        })

        cvvEditText.editText.addTextChangedListener(object : TextWatcherAfter() {

            override fun afterTextChanged(s: Editable) {
                creditCardView.setCVV(s.toString())
                isCvvOk = s.toString().length == 3
                checkIfCardIsOk()
            }
        })

        holderEditText.editText.addTextChangedListener(object : TextWatcherAfter() {

            override fun afterTextChanged(s: Editable) {
                creditCardView.setCardHolderName(s.toString())
                // Any non-empty name is accepted.
                isHolderNameOk = s.toString().isNotEmpty()
                checkIfCardIsOk()
            }
        })

        addButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onAddButtonClick()
            }
        })

        // Applies the initial flag state once at the end of setup, so the button starts enabled
        // only if all four flags are already true.
        checkIfCardIsOk()
    }

    /**
     * hasFocus is not read, so gaining and losing focus both trigger the listener. A front-side
     * field does nothing unless the back is showing.
     */
    private fun getOnFocusChangeListener(showBack: Boolean): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!showBack && !isCardBack)
                return@OnFocusChangeListener
            if (showBack)
                creditCardView.showBack()
            else
                creditCardView.showFront()
            isCardBack = showBack
        }
    }

    fun onAddButtonClick() {
        // The preview is returned to its front before the card is submitted.
        if (isCardBack) {
            creditCardView.showFront()
        }

        val card = CreditCard()

        // Create a credit card
        card.holder = holderEditText.editText.text.toString()
        // Spaces added by the number watcher are removed, so pan holds only digits.
        card.pan = numberEditText.editText.text.toString().replace(" ", "")
        card.cvc = cvvEditText.editText.text.toString()

        // Get the expiry date
        val date = expiryEditText.editText.text.toString()
        // The first two characters of the four-digit current year, such as "20", serve as the
        // century prefix for the two-digit year.
        val fourDigitYear = DateUtils.getSdf("yyyy").format(Date())
        val fourDigitYears = fourDigitYear.substring(0, 2)

        // Splitting "MM/YY" yields the month and year. This relies on the button being enabled
        // only when the expiry is exactly five characters, so both parts exist.
        val monthYear = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        card.setExpiryMonth(monthYear[0])
        card.expiryYear = fourDigitYears + monthYear[1]

        presenter.addCreditCard(card)
    }

    private fun checkIfCardIsOk() {
        // All four field flags must hold.
        addButton.isEnabled = isNumberOk && isExpiryOk && isCvvOk && isHolderNameOk
    }

    /**
     * This sets isHolderNameOk but does not call checkIfCardIsOk, so the button state updates at
     * the next check.
     */
    override fun setHolderName(fullname: String) {
        holderEditText.setText(fullname)
        creditCardView.setCardHolderName(fullname)
        isHolderNameOk = fullname.isNotEmpty()
    }

    override fun showSuccess() {
        // RESULT_OK tells the launching activity that the card was added.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When a hardware keyboard is exposed, passing 0 removes the CENTER_IN_PARENT rule from
        // the parent view. The cast assumes that view sits inside a RelativeLayout.
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            (findViewById<View>(R.id.parent) as LinearLayout).run {

                val rel_btn = layoutParams as RelativeLayout.LayoutParams
                rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
                layoutParams = rel_btn
            }
        }
    }

    /**
     * No result is set here, so the caller receives Android's default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen the same way back does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detachView()
        super.onDestroy()
    }

    // ########## TextWatchers ##########
    private abstract inner class TextWatcherAfter : TextWatcher {
        /**
         * Empty bodies let each field's watcher override only afterTextChanged. Being inner lets
         * the anonymous subclasses reach this activity's views and flags.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

}
