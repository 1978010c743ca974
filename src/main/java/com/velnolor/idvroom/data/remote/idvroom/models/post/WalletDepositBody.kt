/*
 * Pairs a card id with an amount held as a Float, so fractional values keep Float precision.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post

data class WalletDepositBody (
        val cardId: String,
        val amount: Float
)
