/*
 * Stand-in for the HiPay Fullservice SDK (not served): the secure vault that turns a card into a
 * token, kept in memory. It is a billing service, so it refuses every card (HiPay's
 * APICardRefused error) unless a test's own call to setCardsAccepted(true) says otherwise; an
 * accepted card must still pass the Luhn check and have 13 to 19 digits. The stand-in server asks
 * it whether it holds a card's token before that card pays.
 */
package com.hipay.fullservice.core.client;

import android.content.Context;

import com.hipay.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback;
import com.hipay.fullservice.core.errors.Errors;
import com.hipay.fullservice.core.errors.exceptions.ApiException;
import com.hipay.fullservice.core.models.PaymentCardToken;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SecureVaultClient {

    private static final Map<String, PaymentCardToken> VAULT = new ConcurrentHashMap<>();

    private static volatile boolean cardsAccepted = false;

    /**
     * Only tests call this; by default every card is refused.
     */
    public static void setCardsAccepted(boolean accepted) {
        cardsAccepted = accepted;
    }

    public SecureVaultClient(Context context) {
    }

    /**
     * The callback fires on the calling thread before this method returns, while the HiPay SDK
     * sends a request to its vault and answers later.
     */
    public void createCardToken(String cardNumber, String cardExpiryMonth, String cardExpiryYear,
                                String cardHolder, String cardCVV, boolean multiUse,
                                SecureVaultRequestCallback callback) {
        String pan = cardNumber == null ? "" : cardNumber.replaceAll("[ -]", "");
        if (!cardsAccepted) {
            callback.onError(new ApiException("Card refused", Errors.APIReason.APICardRefused.getIntegerValue()));
        } else if (!pan.matches("[0-9]{13,19}")) {
            callback.onError(new ApiException("Invalid card number", Errors.APIReason.APIInvalidCardNumber.getIntegerValue()));
        } else if (!passesLuhnCheck(pan)) {
            callback.onError(new ApiException("Luhn check failed", Errors.APIReason.APILuhnCheckFailed.getIntegerValue()));
        } else {
            String masked = pan.substring(0, 6) + pan.substring(6, pan.length() - 4).replaceAll("[0-9]", "*")
                    + pan.substring(pan.length() - 4);
            // The brand is taken from the first digit only, and anything not starting with 4 or 5
            // counts as CB, while HiPay's vault reports the brand it finds for the card's number
            // range.
            String brand = pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MASTERCARD" : "CB";
            PaymentCardToken token = new PaymentCardToken(UUID.randomUUID().toString().replace("-", ""), masked, brand,
                    cardHolder, cardExpiryMonth, cardExpiryYear, null, "FR", null);
            VAULT.put(token.getToken(), token);
            callback.onSuccess(token);
        }
    }

    public void deleteCardToken(String token) {
        if (token != null) {
            VAULT.remove(token);
        }
    }

    /**
     * Whether the vault issued the token and still holds it; the stand-in server pays no other.
     */
    public static boolean holds(String token) {
        return token != null && VAULT.containsKey(token);
    }

    private static boolean passesLuhnCheck(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
