/*
 * Pairs an IBAN id with an amount held as a Float, mirroring the deposit body.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post

data class WalletWithdrawalBody (
        val ibanId: String,
        val amount: Float
)
