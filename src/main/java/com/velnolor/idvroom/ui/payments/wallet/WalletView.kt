/*
 * Defines what the wallet presenter needs from its screen, namely showing the balance.
 */
package com.velnolor.idvroom.ui.payments.wallet

import com.velnolor.idvroom.ui.common.EcoMvpView

interface WalletView : EcoMvpView {
    fun showWalletAvailableAmount(amount: Double)
}
