package com.velnolor.idvroom.data.remote.idvroom.models.post

import com.hipay.fullservice.core.models.PaymentCardToken

/**
 * Card details sent to the server, built from a tokenized card plus the CVC. In the secondary
 * constructor the month and year go through toInt, so a non-numeric value throws
 * NumberFormatException. Months "3" and "03" both become "03", "12" stays "12". The year loses any
 * leading zeros, so "07" becomes "7".
 */
data class CreditCardPost(val pan: String,
                      val cvc: String,
                      val expiryMonth: String,
                      val expiryYear: String,
                      val holder: String,
                      val brand: String,
                      val token: String,
                      val issuer: String?,
                      val country: String,
                      val domesticNetwork: String?) {

    // Expiry month is zero-padded to two digits
    constructor(paymentCardToken: PaymentCardToken, cvc: String):
            this(paymentCardToken.pan,
                cvc,
                if (paymentCardToken.cardExpiryMonth.toInt().toString().length == 1)
                    "0" + paymentCardToken.cardExpiryMonth.toInt()
                else
                    paymentCardToken.cardExpiryMonth.toInt().toString(),
                paymentCardToken.cardExpiryYear.toInt().toString(),
                paymentCardToken.cardHolder,
                paymentCardToken.brand,
                paymentCardToken.token,
                paymentCardToken.issuer,
                paymentCardToken.country,
                paymentCardToken.domesticNetwork)
}
