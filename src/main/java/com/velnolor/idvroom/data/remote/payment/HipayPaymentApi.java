/*
 * Turns a card into a HiPay vault token wrapped in an RxJava Single, and deletes vault tokens.
 * createHipayCardToken builds its vault client on the activity passed in. deleteHipayCreditCard
 * uses the context given at construction.
 */
package com.velnolor.idvroom.data.remote.payment;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.payment.models.PaymentCardTokenWithCvc;
import com.velnolor.idvroom.exception.PaymentException;
import com.hipay.fullservice.core.client.SecureVaultClient;
import com.hipay.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback;
import com.hipay.fullservice.core.errors.exceptions.ApiException;
import com.hipay.fullservice.core.models.PaymentCardToken;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Card tokens from HiPay's secure vault. A refusal from HiPay reaches the caller as a
 * PaymentException with the message to show.
 */
public class HipayPaymentApi implements PaymentApi {

    private final Context context;

    public HipayPaymentApi(Context context) {
        this.context = context;
    }

    @Override
    public Single<PaymentCardTokenWithCvc> createHipayCardToken(final AppCompatActivity activity, final CreditCard creditCard) {
        // Single.create defers the vault request until subscription. A Single that is never
        // subscribed sends nothing, and subscribing twice sends two requests and yields two
        // tokens.
        return Single.create(new SingleOnSubscribe<PaymentCardTokenWithCvc>() {
            @Override
            public void subscribe(final SingleEmitter<PaymentCardTokenWithCvc> emitter) {
                // A multi-use token, so the card can pay again later.
                new SecureVaultClient(activity).createCardToken(creditCard.pan, creditCard.getExpiryMonth(),
                        creditCard.expiryYear, creditCard.holder, creditCard.cvc, true,
                        new SecureVaultRequestCallback() {
                            @Override
                            public void onSuccess(PaymentCardToken paymentCardToken) {
                                // The token is paired with the CVC of the same card that produced
                                // it.
                                emitter.onSuccess(new PaymentCardTokenWithCvc(paymentCardToken, creditCard.cvc));
                            }

                            @Override
                            public void onError(Exception error) {
                                // Only an ApiException is converted; any other exception reaches
                                // the subscriber as it is.
                                emitter.onError(error instanceof ApiException
                                        ? PaymentException.buildPaymentException((ApiException) error)
                                        : error);
                            }
                        });
            }
        });
    }

    @Override
    public void deleteHipayCreditCard(CreditCard creditCard) {
        // Only the card's token is sent. The call's result is neither awaited nor reported to the
        // caller.
        new SecureVaultClient(context).deleteCardToken(creditCard.token);
    }
}
