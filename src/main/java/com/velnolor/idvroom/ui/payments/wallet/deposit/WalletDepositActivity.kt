/*
 * Screen for adding money to the wallet from a saved credit card. After injection, the activity
 * attaches itself to the presenter and asks it for the cards, which come back through
 * showCreditCards. Tapping a card only records its id in the presenter. The Valid button parses
 * the amount field and hands it to presenter.deposit, which answers through showAmountError,
 * showError or showSuccess. The presenter is detached in onDestroy.
 */
package com.velnolor.idvroom.ui.payments.wallet.deposit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.TypedValue
import android.view.View

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.AbstractOrderActivity
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.AddCreditCardActivity
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.ChooseCreditCardAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_payment_walletdeposit.*

/**
 * Activity that allows a new deposit in the wallet
 */
class WalletDepositActivity : AbstractOrderActivity(),
        ChooseCreditCardAdapter.Listener, WalletDepositView {

    // Filled by activityComponent.inject in onCreate, so any use before that line fails as an
    // uninitialised lateinit.
    @Inject
    internal lateinit var presenter: WalletDepositPresenter

    private val adapter: ChooseCreditCardAdapter = ChooseCreditCardAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_walletdeposit)

        // activity title
        setTitle(R.string.user_payments_wallet_deposit_title)

        // Injection must come before attachView and refreshView, since both touch the presenter.
        activityComponent.inject(this)
        presenter.attachView(this)

        // Sets up the amount field as a numeric input showing a euro symbol, which
        // onValidButtonClick later strips off.
        editTextAmount.init(R.string.user_payments_wallet_deposit_label)
        editTextAmount.setEditTextFocusability(true)
        editTextAmount.setEditTextNumberKeyboard()
        editTextAmount.setMoneySymbol("€")
        editTextAmount.textViewPlaceholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)

        // set initial amount
        editTextAmount.setText(DEFAULT_AMOUNT.toString() + "€")

        // Without the listener, taps never reach onCreditCardSelected and no card id is set.
        adapter.setListener(this)
        creditCardsRecyclerView.adapter = adapter
        creditCardsRecyclerView.layoutManager = LinearLayoutManager(this)

        // buttons
        validButton.setOnClickListener { onValidButtonClick() }
        // The result comes back in onActivityResult under REQUEST_ADD_CREDITCARD.
        addCardButton.setOnClickListener {
            startActivityForResult(AddCreditCardActivity.getStartIntent(this@WalletDepositActivity),
                    REQUEST_ADD_CREDITCARD)
        }

        // Starts the card load, and its result arrives in showCreditCards.
        presenter.refreshView()
    }

    // With an empty list, the Valid button is disabled so no deposit can be requested, and the
    // adapter keeps whatever list it had, hidden.
    override fun showCreditCards(creditCardList: List<CreditCard>) {
        if (creditCardList.isNotEmpty()) {
            adapter.setCreditCardList(creditCardList)
            creditCardsRecyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            validButton.isEnabled = true
        } else {
            creditCardsRecyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            validButton.isEnabled = false
        }
    }

    override fun onCreditCardSelected(creditCard: CreditCard) {
        presenter.setSelectedCreditCardId(creditCard.id)
    }

    // Example: the field holds "25€", which becomes "25" after dropLast and then 25.0f for the
    // presenter.
    fun onValidButtonClick() {
        val text = editTextAmount.editText.text;

        // drop the trailing money symbol
        val amountText = text.dropLast(1).toString()
        // A field holding only the symbol leaves an empty string, and nothing is sent or shown.
        if (amountText.isEmpty()) {
            return
        }

        // deposit
        val amount = amountText.toFloat()
        presenter.deposit(amount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Other result codes, such as a cancelled add, leave the screen unchanged.
            REQUEST_ADD_CREDITCARD -> if (resultCode == Activity.RESULT_OK) {
                showSuccess(R.string.user_payments_wallet_creditcard_add_message_success)
                presenter.refreshView()
            }
        }
    }

    override fun showAmountError(messageRes: Int) {
        val editText = editTextAmount.editText

        // set error to editText
        editText.error = getString(messageRes)
    }

    // The presenter passes 0 when a deposit completes, so the caller receives RESULT_OK and this
    // screen closes; any other value is a real message shown by the base class.
    override fun showSuccess(messageRes: Int) {
        if (messageRes == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.showSuccess(messageRes)
        }
    }

    override fun onDestroy() {
        // Detaching before super stops the presenter from calling back into a destroyed view.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Shown as "10€" at start, which equals the presenter's minimum and passes validation.
         */
        private const val DEFAULT_AMOUNT = 10
        private const val REQUEST_ADD_CREDITCARD = 1

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WalletDepositActivity::class.java)
        }
    }
}
