/*
 * Collects holder name, SWIFT/BIC and IBAN for a new bank account and passes them to
 * AddBankAccountPresenter, which calls back through AddBankAccountView. In onCreate, initView
 * fills the holder field from the current user. A click on the add button validates the form
 * locally, then builds a BankAccount for the presenter. Server errors come back through
 * showApiError and become field errors or a general message, while success returns RESULT_OK to
 * the caller and finishes.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdError
import com.velnolor.idvroom.ui.BaseWhiteActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_payment_addbankaccount.*

class AddBankAccountActivity : BaseWhiteActivity(), AddBankAccountView {

    @Inject
    internal lateinit var presenter: AddBankAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_addbankaccount)
        setTitle(R.string.user_payments_bankAccount_title)

        // The listener is set before injection. This works because the presenter is only read on
        // click, after onCreate has returned.
        addButton.setOnClickListener {
            if (isFormValid()) {
                val bankAccount = BankAccount()
                bankAccount.holder = holderEditText.editText.text.toString()
                bankAccount.swift = bicEditText.editText.text.toString()
                bankAccount.iban = ibanEditText.editText.text.toString()
                presenter.addBankAccount(bankAccount)
            }
        }

        // Init injections
        activityComponent.inject(this)
        // The view is attached before initView, which calls back into setHolderName.
        presenter.attachView(this)
        presenter.initView()
    }

    override fun setHolderName(fullname: String) {
        holderEditText.setText(fullname)
    }

    // Checks every field rather than stopping at the first empty one, so each empty field shows
    // its error at once. Errors from an earlier attempt are cleared first. Only emptiness is
    // checked here; formats are left to the server.
    private fun isFormValid(): Boolean {
        var isValid = true

        val holderField: EditText = holderEditText.editText
        holderField.error = null
        val bicField: EditText = bicEditText.editText
        bicField.error = null
        val ibanField: EditText = ibanEditText.editText
        ibanField.error = null

        if (holderField.text.isEmpty()) {
            holderField.error = getString(R.string.user_payments_wallet_withdrawal_mandatory_field)
            isValid = false
        }

        if (bicField.text.isEmpty()) {
            bicField.error = getString(R.string.user_payments_wallet_withdrawal_mandatory_field)
            isValid = false
        }

        if (ibanField.text.isEmpty()) {
            ibanField.error = getString(R.string.user_payments_wallet_withdrawal_mandatory_field)
            isValid = false
        }

        return isValid
    }

    override fun showApiError(apiError: IdError) {
        // Validation failures set errors on the BIC or IBAN field by field name; errors for any
        // other field, the holder included, are not shown.
        if (apiError.isFailedValidation) {
            for (i in 0 until apiError.fieldErrors.size) {
                val fieldError = apiError.fieldErrors[i]

                if (fieldError.isFieldName("swift")) {
                    showSwiftError(fieldError.firstError)
                } else if (fieldError.isFieldName("iban")) {
                    showIbanError(fieldError.firstError)
                }
            }
        } else if (apiError.isSlug("operationNotPossible")) {
            showError(R.string.user_payments_bankAccount_count_error)
        } else {
            showError(R.string.common_unknown_error)
        }
    }

    override fun showSuccess() {
        setResult(Activity.RESULT_OK) // Send result to caller
        finish()
    }

    /* -------------------------------------------------------------------------------------------
     *
     * ERRORS
     *
     * -------------------------------------------------------------------------------------------
     */

    private fun showSwiftError(string: String) {
        bicEditText.editText.error = string
    }

    private fun showIbanError(string: String) {
        ibanEditText.editText.error = string
    }

    override fun onDestroy() {
        presenter.detachView()

        super.onDestroy()
    }

    companion object {

        /**
         * Callers start this with startActivityForResult to receive the RESULT_OK set in
         * showSuccess.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AddBankAccountActivity::class.java)
        }
    }
}
