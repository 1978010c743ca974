/*
 * Callbacks driven by BankDataPresenter: a success message by string resource, the card list and
 * the bank account, the last two nullable.
 */
package com.velnolor.idvroom.ui.payments.bankdata

import com.velnolor.idvroom.data.remote.idvroom.models.BankAccount
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard
import com.velnolor.idvroom.ui.common.EcoMvpView

interface BankDataView : EcoMvpView {
    fun showSuccess(messageId: Int)
    fun showCreditCards(creditCards: List<CreditCard>?)
    fun showBankAccount(account: BankAccount?)
}
