/*
 * Drives the add-bank-account screen. initView shows the current user's full name as holder.
 * addBankAccount sends the account to PaymentManager on the io scheduler, delivers the result on
 * the main thread and tells the view on success, keeping the subscription in disposables.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.PaymentManager
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddBankAccountPresenter(private val paymentManager: PaymentManager,
                              private val userManager: UserManager) : BasePresenter<AddBankAccountView>() {

    fun initView() {
        val user = userManager.currentUser
        // Requires a logged-in user; a null currentUser throws here.
        view.setHolderName(user!!.fullname)
    }

    fun addBankAccount(bankAccount: BankAccount) {
        view.showProgress(true)

        val disposable = paymentManager
                .addBankAccount(bankAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<BankAccount>(view, R.string.common_unknown_error) {
                    // Progress is hidden before showSuccess finishes the activity.
                    override fun onSuccess(bankAccount: BankAccount) {
                        view.showProgress(false)
                        view.showSuccess()
                    }
                })

        disposables.add(disposable)
    }
}
