/*
 * Pre-fills the card holder name from the current user and submits a new card through
 * PaymentManager. The call runs on an IO thread and its result is handled on the main thread. The
 * subscription is kept in the inherited disposables collection.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard

import android.support.v7.app.AppCompatActivity

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.exception.PaymentException
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddCreditCardPresenter(private val mPaymentManager: PaymentManager,
                             private val mUserManager: UserManager) : BasePresenter<AddCreditCardView>() {

    fun initView() {
        // When currentUser is null nothing is set, and the holder field keeps whatever the view
        // already shows.
        mUserManager.currentUser?.let {
            view.setHolderName(it.fullname)
        }
    }

    fun addCreditCard(creditCard: CreditCard) {
        view.showProgress(true)
        // The view is cast to AppCompatActivity, so a view implementation that is not one fails
        // here with ClassCastException before any request starts.
        val single = mPaymentManager.addCreditCard(view as AppCompatActivity, creditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: EcoSingleObserver<CreditCard>(view, R.string.common_unknown_error) {
                    override fun onUnknownError(e: Throwable) {
                        // A PaymentException shows its own message resource. Any other error goes
                        // to the base observer, which was built with common_unknown_error as its
                        // fallback text.
                        e.takeIf { e is PaymentException }?.let {
                            view.showError((e as PaymentException).messageResId)
                        } ?: super.onUnknownError(e)
                    }

                    // Progress is turned off before the success signal, so the view sees the
                    // loading state end first.
                    override fun onSuccess(creditCard: CreditCard) {
                        view.showProgress(false)
                        view.showSuccess()
                    }
                })

        disposables.add(single)
    }
}
