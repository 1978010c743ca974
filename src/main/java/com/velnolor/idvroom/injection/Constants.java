/*
 * Holds string constants whose values spell out their own field names. The first group has ten
 * names, and the second has a Mocked-prefixed twin of each one. Nothing here is computed or
 * checked, so these values are only as consistent as they are typed.
 */
package com.velnolor.idvroom.injection;

/**
 * Constant used for injections
 */
public class Constants {

    /**
     * Each value equals its field name. Any lookup by string must match the value exactly, and
     * renaming a field leaves its value unchanged.
     */
    public static final String IdvroomHttpClient = "IdvroomHttpClient";
    public static final String OAuthHttpClient = "OAuthHttpClient";
    public static final String TranslateHttpClient = "TranslateHttpClient";
    public static final String DeviceHttpClient = "DeviceHttpClient";
    public static final String GeocoderHttpClient = "GeocoderHttpClient";
    public static final String ConfigHttpClient = "ConfigHttpClient";
    public static final String TripOfferHttpClient = "TripOfferHttpClient";
    public static final String BookingHttpClient = "BookingHttpClient";
    public static final String TripSearchHttpClient = "TripSearchHttpClient";
    public static final String ReviewHttpClient = "ReviewHttpClient";

    /**
     * This group pairs one-for-one with the first by adding the Mocked prefix to both the field
     * name and the value. The pairing holds only if each new name is added to both groups.
     */
    public static final String MockedIdvroomHttpClient = "MockedIdvroomHttpClient";
    public static final String MockedOAuthHttpClient = "MockedOAuthHttpClient";
    public static final String MockedTranslateHttpClient = "MockedTranslateHttpClient";
    public static final String MockedDeviceHttpClient = "MockedDeviceHttpClient";
    public static final String MockedGeocoderHttpClient = "MockedGeocoderHttpClient";
    public static final String MockedConfigHttpClient = "MockedConfigHttpClient";
    public static final String MockedTripOfferHttpClient = "MockedTripOfferHttpClient";
    public static final String MockedBookingHttpClient = "MockedBookingHttpClient";
    public static final String MockedTripSearchHttpClient = "MockedTripSearchHttpClient";
    public static final String MockedReviewHttpClient = "MockedReviewHttpClient";

}
