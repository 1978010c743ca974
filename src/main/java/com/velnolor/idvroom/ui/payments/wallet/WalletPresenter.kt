/*
 * Loads the wallet from PaymentManager on the io scheduler and passes the result to the view on
 * the main thread. It turns on the progress indicator first and turns it off and shows the amount
 * when a value arrives. Each subscription is added to disposables.
 */
package com.velnolor.idvroom.ui.payments.wallet

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WalletPresenter @Inject constructor(private val paymentManager: PaymentManager)
    : BasePresenter<WalletView>() {

    fun refreshView() {
        loadWallet()
    }

    private fun loadWallet() {
        // The progress indicator is turned off only in onNext. Errors go to EcoFlowableObserver
        // with common_unknown_error.
        view.showProgress(true)

        val walletFlowable: Flowable<Wallet> = paymentManager
            .wallet
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val walletSubscriber = object : EcoFlowableObserver<Wallet>(view, R.string.common_unknown_error) {
            override fun onNext(wallet: Wallet) {
                view.showProgress(false)
                view.showWalletAvailableAmount(wallet.amount)
            }
        }

        // Each refresh adds a new subscription to disposables.
        disposables.add(walletFlowable.subscribeWith(walletSubscriber))
    }
}
