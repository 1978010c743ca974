/*
 * Runs card completion and 3-D Secure validation as sub-activities wrapped in RxJava Singles.
 * Subscribing stores the emitter in a static field and starts the sub-activity for a result.
 * onActivityResult then completes the stored emitter chosen by request code. Each field holds one
 * emitter, so a newer subscription replaces an older pending one.
 */
package com.velnolor.idvroom.ui;

import android.content.Intent;

import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.data.remote.idvroom.models.Order;
import com.velnolor.idvroom.ui.payments.WebViewThreeDsActivity;
import com.velnolor.idvroom.ui.payments.bankdata.creditcard.ConfirmCreditCardActivity;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.parceler.Parcels;

public abstract class AbstractOrderActivity extends BaseWhiteActivity {

    /**
     * These codes route onActivityResult to the right emitter; a subclass reusing either value for
     * its own requests would trigger these emitters too.
     */
    private static final int REQUEST_COMPLETE_CARD = 1234;
    private static final int REQUEST_VALIDATE_3DS = 4321;

    /**
     * Static, so shared across all instances of every subclass.
     */
    private static SingleEmitter<CreditCard> completeCardSingleEmitter;
    private static SingleEmitter<Boolean> validateThreeDsSingleEmitter;

    public Single<CreditCard> completeCardInformation(CreditCard creditCard) {
        return Single.create(new SingleOnSubscribe<CreditCard>() {
            @Override
            public void subscribe(SingleEmitter<CreditCard> emitter) throws Exception {
                completeCardSingleEmitter = emitter;
                // Nothing is launched until the Single is subscribed.
                startActivityForResult(
                        ConfirmCreditCardActivity.getStartIntent(AbstractOrderActivity.this, creditCard),
                        REQUEST_COMPLETE_CARD);
            }
        });
    }

    public Single<Boolean> completeThreeDsValidation(Order order) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                validateThreeDsSingleEmitter = emitter;
                startActivityForResult(
                        WebViewThreeDsActivity.getStartIntent(AbstractOrderActivity.this, order.threedsurl),
                        REQUEST_VALIDATE_3DS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_COMPLETE_CARD) {
            if (resultCode == RESULT_OK) {
                // The completed card comes back Parceler-wrapped under the PARAM_CREDIT_CARD
                // extra.
                CreditCard card = Parcels.unwrap(data.getParcelableExtra("PARAM_CREDIT_CARD"));
                completeCardSingleEmitter.onSuccess(card);
            } else {
                // Any result other than RESULT_OK, such as back or the up arrow's RESULT_CANCELED,
                // ends the Single with an error.
                completeCardSingleEmitter.onError(new Throwable("L'utilisateur n'a pas complété la carte de crédit"));
            }
        } else if (requestCode == REQUEST_VALIDATE_3DS) {
            if (resultCode == RESULT_OK) {
                validateThreeDsSingleEmitter.onSuccess(true);
            } else {
                validateThreeDsSingleEmitter.onError(new Throwable("L'utilisateur n'a pas validé le 3DS de sa carte"));
            }
        }
    }
}
