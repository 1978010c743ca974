/*
 * Runs the wallet withdrawal screen: the user enters a euro amount and sends it to the bank
 * account shown in the list. onCreate injects and attaches the presenter, sets up the amount field
 * and list, then asks the presenter to load data. The presenter answers through the
 * WalletWithdrawalView methods. A zero message id in showSuccess closes the screen with RESULT_OK.
 */
package com.velnolor.idvroom.ui.payments.wallet.withdrawal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.LinearLayoutManager
import android.util.TypedValue
import android.view.View
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.payments.bankdata.account.AddBankAccountActivity
import com.velnolor.idvroom.ui.payments.bankdata.account.BankAccountAdapter
import kotlinx.android.synthetic.main.activity_payment_wallet_withdrawal.*
import javax.inject.Inject

class WalletWithdrawalActivity : BaseWhiteActivity(),
    BankAccountAdapter.Listener,
    WalletWithdrawalView {

    @Inject
    internal lateinit var presenter: WalletWithdrawalPresenter
    private val adapter = BankAccountAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_wallet_withdrawal)
        setTitle(R.string.user_payments_wallet_withdrawal_title)
        // Injection must come before attachView and refreshView, because reading the lateinit
        // presenter earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        presenter.attachView(this)

        editTextAmount.init(R.string.user_payments_wallet_withdrawal_amount_label)
        editTextAmount.setEditTextFocusability(true)
        editTextAmount.setEditTextNumberKeyboard()
        editTextAmount.setMoneySymbol("\u20ac")
        editTextAmount.textViewPlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The text ends in the euro sign, which onValidButtonClick strips with dropLast(1). With
        // DEFAULT_AMOUNT 10 the field starts as "10€", which parses to 10.0f.
        editTextAmount.setText("$DEFAULT_AMOUNT\u20ac")

        // Selections in the list come back through onBankAccountSelected, which gives the
        // presenter the account id used for the withdrawal.
        adapter.setListener(this)
        bankAccountRecyclerView.adapter = adapter
        bankAccountRecyclerView.layoutManager = LinearLayoutManager(this)

        validButton.setOnClickListener { onValidButtonClick() }

        addAccountButton.setOnClickListener {
            val intent = AddBankAccountActivity.getStartIntent(this)
            // The result is handled in onActivityResult under the same request code.
            startActivityForResult(intent, REQUEST_ADD_BANKACCOUNT)
        }

        presenter.refreshView()
    }

    /**
     * A null account hides the list, shows the empty view and disables the valid button, so a
     * withdrawal can only start while an account is shown.
     */
    override fun showBankAccount(account: BankAccount?) {
        account?.let {
            adapter.apply {
                setBankAccount(it)
            }
            bankAccountRecyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            validButton.isEnabled = true
        } ?: kotlin.run {
            bankAccountRecyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            validButton.isEnabled = false
        }
    }

    override fun onBankAccountSelected(bankAccount: BankAccount) {
        // The presenter stores this id and sends it with the amount in withdrawal.
        presenter.setSelectedBankAccountId(bankAccount.id!!)
    }

    fun onValidButtonClick() {
        with(editTextAmount.editText) {
            // For example, "25€" becomes "25" and then 25.0f. A field holding only "€" becomes
            // empty and shows the mandatory-field error instead of calling the presenter.
            val amountText = text
                .toString()
                .dropLast(1)//EuroSymbol
            if (amountText.isEmpty()) {
                showAmountError(R.string.user_payments_wallet_withdrawal_mandatory_field)
            } else {
                presenter.withdrawal(java.lang.Float.valueOf(amountText))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD_BANKACCOUNT && resultCode == Activity.RESULT_OK) {
            showSuccess(R.string.user_payments_wallet_withdrawal_bankAccount_add_message_success)
            presenter.refreshView()
        }
    }

    override fun showAmountError(@StringRes messageRes: Int) {
        editTextAmount.editText.error = getString(messageRes)
    }

    override fun showSuccess(@StringRes messageRes: Int) {
        // Zero is not a valid string resource id, so here it signals a finished withdrawal. The
        // screen returns RESULT_OK to its caller and closes instead of showing a message.
        if (messageRes == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.showSuccess(messageRes)
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_ADD_BANKACCOUNT = 1
        private const val DEFAULT_AMOUNT = 10

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WalletWithdrawalActivity::class.java)
        }
    }
}
