/*
 * Stand-in for the HiPay Fullservice SDK (not served): the answer to a secure vault request.
 */
package com.hipay.fullservice.core.client.interfaces.callbacks;

import com.hipay.fullservice.core.models.PaymentCardToken;

public interface SecureVaultRequestCallback {

    void onSuccess(PaymentCardToken paymentCardToken);

    void onError(Exception error);
}
