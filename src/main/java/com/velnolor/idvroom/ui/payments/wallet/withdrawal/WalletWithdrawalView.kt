/*
 * Lists the callbacks that the withdrawal presenter uses to update its screen.
 */
package com.velnolor.idvroom.ui.payments.wallet.withdrawal

import android.support.annotation.StringRes
import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.ui.common.EcoMvpView

interface WalletWithdrawalView : EcoMvpView {
    /**
     * Null means that no bank account exists.
     */
    fun showBankAccount(account: BankAccount?)
    fun showAmountError(@StringRes messageRes: Int)
    fun showSuccess(@StringRes messageRes: Int)
}
