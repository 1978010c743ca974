/*
 * Loads the bank account and credit cards from PaymentManager, deletes cards, and pushes the
 * results to a BankDataView. Each operation shows progress on the view, subscribes on the io
 * scheduler and delivers on the main thread. Each subscription is added to disposables. Every
 * method calls view right away, so it depends on an attached view. Attaching a view starts both
 * loads.
 */
package com.velnolor.idvroom.ui.payments.bankdata

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoCompletableObserver
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.utils.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BankDataPresenter(private val paymentManager: PaymentManager) : BasePresenter<BankDataView>() {
    /* --------------------------------------------------------------------------------------------
                        OVERRIDES METHOD
    -------------------------------------------------------------------------------------------- */
    override fun attachView(mvpView: BankDataView) {
        super.attachView(mvpView)
        getCreditCards()
        getBankAccount()
    }

    /* ------------------------------------------------------------------------------------------- */

    fun getBankAccount(){
        // Progress is cleared only in onNext; errors are handed to EcoFlowableObserver along with
        // the generic unknown-error string.
        view.showProgress(true)
        disposables.add(
                paymentManager.bankAccount
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoFlowableObserver<Optional<BankAccount>>(view, R.string.common_unknown_error) {
                            override fun onNext(bankAccountOptional: Optional<BankAccount>) {
                                view.showProgress(false)
                                // The Optional is unwrapped to a nullable value, so a missing
                                // account reaches showBankAccount as null and its section is
                                // hidden.
                                view.showBankAccount(bankAccountOptional.nullable)
                            }
                        })
        )
    }

    fun getCreditCards(){
        view.showProgress(true)
        disposables.add(
                paymentManager.creditCards
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoFlowableObserver<List<CreditCard>>(view, R.string.common_unknown_error) {
                            // Every emitted list goes to showCreditCards, including an empty one.
                            override fun onNext(creditCards: List<CreditCard>) {
                                view.showProgress(false)
                                view.showCreditCards(creditCards)
                            }
                        })
        )
    }

    fun deleteCreditCard(creditCard: CreditCard) {
        view.showProgress(true)
        disposables.add(
                paymentManager.deleteCreditCard(creditCard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoCompletableObserver(view, R.string.user_payments_bankdata_creditcard_delete_error) {
                            override fun onComplete() {
                                view.showProgress(false)
                                view.showSuccess(R.string.user_payments_bankdata_creditcard_delete_message_success)
                                // Shows the success message first, then reloads the cards so the
                                // deleted one leaves the list.
                                getCreditCards()
                            }

                        })
        )
    }

    /* ------------------------------------------------------------------------------------------- */
}
