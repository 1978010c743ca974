/*
 * Loads the bank account and wallet for the withdrawal screen, and sends a withdrawal once the
 * entered amount passes two checks. refreshView starts two independent streams from PaymentManager
 * on the io scheduler and delivers their results on the main thread. The account goes straight to
 * the view, while the wallet balance is kept in walletAmount for the check in withdrawal. Every
 * subscription is added to disposables from BasePresenter.
 */
package com.velnolor.idvroom.ui.payments.wallet.withdrawal

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletWithdrawalPresenter(
    private val paymentManager: PaymentManager,
    private val userManager: UserManager
) : BasePresenter<WalletWithdrawalView>() {

    val user: User get() = userManager.currentUser
    /**
     * This stays null until the view reports a selection, and it is passed to walletWithdrawal as
     * it is.
     */
    private var selectedBankAccountId: String? = null
    /**
     * This holds the latest balance from getWallet. It is 0.0 until the first wallet arrives, so
     * before then any positive amount fails the balance check.
     */
    private var walletAmount: Double = 0.0

    fun setSelectedBankAccountId(selectedBankAccountId: String) {
        this.selectedBankAccountId = selectedBankAccountId
    }

    /**
     * The two loads run at the same time, and only getBankAccounts turns on the progress
     * indicator.
     */
    fun refreshView() {
        getBankAccounts()
        getWallet()
    }

    private fun getBankAccounts() {
        view.showProgress(true)
        disposables.add(
            paymentManager.getBankAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    EcoFlowableObserver<Optional<BankAccount>>(view, R.string.common_unknown_error) {
                    override fun onNext(bankAccountOptional: Optional<BankAccount>) {
                        view.showProgress(false)
                        // An empty Optional reaches the view as null, which shows the empty state.
                        view.showBankAccount(bankAccountOptional.nullable)
                    }
                })
        )
    }

    private fun getWallet() {
        disposables.add(
            paymentManager.getWallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    EcoFlowableObserver<Wallet>(view, R.string.common_unknown_error) {
                    override fun onNext(wallet: Wallet) {
                        // Each emission overwrites the stored balance, so the check always uses
                        // the latest value.
                        walletAmount = wallet.amount
                    }
                })
        )
    }

    fun withdrawal(amount: Float) {
        // Example with walletAmount 50.0: 0 gives the mandatory-field error, 60 gives the
        // higher-amount error, and 30 sends the request.
        when {
            amount == 0f -> view.showAmountError(R.string.user_payments_wallet_withdrawal_mandatory_field)
            amount > walletAmount -> view.showAmountError(R.string.user_payments_wallet_withdrawal_higherAmount_error)
            else -> {
                view.showProgress(true)
                disposables.add(
                    paymentManager.walletWithdrawal(selectedBankAccountId, amount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object :
                            EcoSingleObserver<Wallet>(view, R.string.common_unknown_error) {
                            override fun onSuccess(wallet: Wallet) {
                                // 0 tells the view to close with a success result
                                view.showSuccess(0)
                            }
                        })
                )
            }
        }
    }
}
