/*
 * Screen contract the add-card presenter fills with holder name and success.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard

import com.velnolor.idvroom.ui.common.EcoMvpView

interface AddCreditCardView : EcoMvpView {
    fun setHolderName(holderName: String)
    fun showSuccess()
}
