/*
 * Callbacks the deposit presenter uses to update the screen: the card list, amount errors, and
 * success, where 0 means completed.
 */
package com.velnolor.idvroom.ui.payments.wallet.deposit

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * View associated with the [WalletDepositActivity]
 */
interface WalletDepositView : EcoMvpView {

    fun showCreditCards(creditCardList: List<CreditCard>)

    fun showAmountError(messageRes: Int)

    fun showSuccess(messageRes: Int)
}
