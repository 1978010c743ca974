/*
 * Keeps the chosen card id and runs two flows through PaymentManager, both on the io scheduler
 * with results on the main thread. refreshView loads the cards into the view. deposit checks the
 * amount and the card before charging the wallet. Both subscriptions join the disposables
 * inherited from BasePresenter, and a view must be attached before either is called.
 */
package com.velnolor.idvroom.ui.payments.wallet.deposit

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.AbstractOrderActivity
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoCompletableObserver
import com.velnolor.idvroom.ui.common.EcoFlowableObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Presenter associated to the [WalletDepositActivity]
 */
class WalletDepositPresenter
@Inject
constructor(private val mPaymentManager: PaymentManager) : BasePresenter<WalletDepositView>() {

    // selected credit card
    private var selectedCreditCardId: String? = null

    fun setSelectedCreditCardId(selectedCreditCardId: String) {
        this.selectedCreditCardId = selectedCreditCardId
    }

    fun refreshView() {
        getCreditCards()
    }

    /**
     * get user credit cards
     */
    private fun getCreditCards() {

        // Progress is cleared here only in onNext; failures go to EcoFlowableObserver with the
        // generic unknown-error message.
        view.showProgress(true)

        val subscription = mPaymentManager.getCreditCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoFlowableObserver<List<CreditCard>>(view, R.string.common_unknown_error) {

                    override fun onNext(values: List<CreditCard>) {
                        view.showProgress(false)
                        view.showCreditCards(values)
                    }
                })

        disposables.add(subscription)
    }

    fun deposit(amount: Float) {

        // Zero is checked first so it yields the mandatory-field message rather than the minimum
        // one. For example, 0 gives the mandatory message, 200 the maximum, 5 the minimum, and 10
        // or 150 pass.
        if (amount == 0f) {
            view.showAmountError(R.string.user_payments_wallet_deposit_mandatory_field)
            return
        } else if (amount > MAX_DEPOSIT_AMOUNT) {
            view.showAmountError(R.string.user_payments_wallet_deposit_maximun_amount_error)
            return
        } else if (amount < MIN_DEPOSIT_AMOUNT) {
            view.showAmountError(R.string.user_payments_wallet_deposit_minimun_amount_error)
            return
        }
        // Runs only after the amount is valid, so amount errors take precedence over a missing
        // card.
        if (selectedCreditCardId == null || selectedCreditCardId!!.isEmpty()) {
            view.showError(R.string.user_payments_wallet_deposit_card_missing_error)
            return
        }

        view.showProgress(true)
        // The view must be an AbstractOrderActivity, as WalletDepositActivity is.
        val subscription = mPaymentManager.walletDeposit(view as AbstractOrderActivity, selectedCreditCardId!!, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoCompletableObserver(view, R.string.user_payments_wallet_deposit_cardNotCharged_error) {
                    override fun onComplete() {
                        view.showProgress(false)
                        // 0 means the deposit completed, and the activity then finishes with
                        // RESULT_OK.
                        view.showSuccess(0)
                    }
                })

        disposables.add(subscription)

    }

    companion object {

        // deposit limit
        private const val MIN_DEPOSIT_AMOUNT = 10
        /**
         * Both comparisons are strict, so exactly 10 and exactly 150 are accepted.
         */
        private const val MAX_DEPOSIT_AMOUNT = 150
    }
}
