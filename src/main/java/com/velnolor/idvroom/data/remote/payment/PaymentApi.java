/*
 * Declares the card operations that payment code relies on. Creating a token emits one
 * PaymentCardTokenWithCvc or an error through a Single, while deletion returns nothing.
 */
package com.velnolor.idvroom.data.remote.payment;

import android.support.v7.app.AppCompatActivity;

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.payment.models.PaymentCardTokenWithCvc;

import io.reactivex.Single;

/**
 * The payment provider: turns a card into a token that the server can charge, and forgets it.
 */
public interface PaymentApi {

    Single<PaymentCardTokenWithCvc> createHipayCardToken(AppCompatActivity activity, CreditCard creditCard);

    /**
     * Done at once, whether or not anyone waits for it.
     */
    void deleteHipayCreditCard(CreditCard creditCard);
}
