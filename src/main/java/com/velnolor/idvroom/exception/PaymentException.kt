/*
 * Turns a payment API error into an exception whose message is already localized, keeping the
 * resource id for display and the original error as cause.
 */
package com.velnolor.idvroom.exception

import com.velnolor.idvroom.IdvroomApplication
import com.velnolor.idvroom.R
import com.hipay.fullservice.core.errors.Errors
import com.hipay.fullservice.core.errors.exceptions.ApiException

/**
 * The constructor is private, so instances come only from the factory; the text is resolved
 * through the application context when the exception is created.
 */
class PaymentException private constructor(val messageResId: Int, cause: Throwable):
        Exception(IdvroomApplication.getContext().getString(messageResId), cause) {
        companion object {
            @JvmStatic
            fun buildPaymentException(apiException : ApiException) : PaymentException {
                // Luhn check failures and invalid card numbers map to the card number message, and
                // every other API code falls back to the generic error.
                val messageResId : Int =
                    if (Errors.APIReason.APILuhnCheckFailed.integerValue == apiException.apiCode
                            || Errors.APIReason.APIInvalidCardNumber.integerValue == apiException.apiCode) {
                        R.string.cart_payment_card_number_error
                    } else {
                        R.string.genericerrormsg
                    }
                return PaymentException(messageResId, apiException)
            }
    }
}
