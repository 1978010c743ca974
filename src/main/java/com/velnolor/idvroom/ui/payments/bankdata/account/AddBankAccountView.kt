/*
 * Callbacks the add-bank-account presenter uses to fill and close the screen.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account

import com.velnolor.idvroom.ui.common.EcoMvpView

interface AddBankAccountView : EcoMvpView {

    fun setHolderName(fullname: String)

    fun showSuccess()
}
