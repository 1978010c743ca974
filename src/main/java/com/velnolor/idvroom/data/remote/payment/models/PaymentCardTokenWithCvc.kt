package com.velnolor.idvroom.data.remote.payment.models

import com.hipay.fullservice.core.models.PaymentCardToken

/**
 * A card token with the CVC the user typed, which the token does not keep.
 */
data class PaymentCardTokenWithCvc(
        val paymentCardToken: PaymentCardToken,
        val cvc: String)
