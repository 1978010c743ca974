/*
 * Stand-in for the HiPay Fullservice SDK (not served): a card token of the secure vault, with the
 * masked card details that the app sends to its server.
 */
package com.hipay.fullservice.core.models;

public class PaymentCardToken {

    private final String token;
    private final String pan;
    private final String brand;
    private final String cardHolder;
    private final String cardExpiryMonth;
    private final String cardExpiryYear;
    private final String issuer;
    private final String country;
    private final String domesticNetwork;

    public PaymentCardToken(String token, String pan, String brand, String cardHolder, String cardExpiryMonth,
                            String cardExpiryYear, String issuer, String country, String domesticNetwork) {
        this.token = token;
        this.pan = pan;
        this.brand = brand;
        this.cardHolder = cardHolder;
        this.cardExpiryMonth = cardExpiryMonth;
        this.cardExpiryYear = cardExpiryYear;
        this.issuer = issuer;
        this.country = country;
        this.domesticNetwork = domesticNetwork;
    }

    public String getToken() { return token; }

    public String getPan() { return pan; }

    public String getBrand() { return brand; }

    public String getCardHolder() { return cardHolder; }

    public String getCardExpiryMonth() { return cardExpiryMonth; }

    public String getCardExpiryYear() { return cardExpiryYear; }

    public String getIssuer() { return issuer; }

    public String getCountry() { return country; }

    public String getDomesticNetwork() { return domesticNetwork; }
}
