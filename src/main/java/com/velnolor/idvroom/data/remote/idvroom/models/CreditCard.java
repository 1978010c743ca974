/*
 * Holds a card's data as strings and serves as a BankDataItem. Its helpers format the expiry,
 * check that the required fields are filled, and pick a brand from the first digit of a number.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import android.support.annotation.StringDef;

import com.velnolor.idvroom.customui.sectionlist.BankDataItem;
import com.velnolor.idvroom.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.parceler.Parcel;

@Parcel
public class CreditCard implements BankDataItem {

    public static final String BRAND_MASTERCARD = "MASTERCARD";
    public static final String BRAND_VISA = "VISA";

    public String id;
    public String pan;
    protected String expiryMonth;
    public String expiryYear;
    public String cvc;
    public String holder;
    public String brand;
    public String token;

    public String getExpiryDate() {
        return getExpiryMonth() + "/" + expiryYear;
    }

    public String getExpiryMonth() {
        // Pads in place and keeps the result: "3" becomes "03" for this and every later read,
        // including getExpiryDate. Null or longer values pass through unchanged.
        if (expiryMonth != null && expiryMonth.length() == 1) {
            expiryMonth = "0" + expiryMonth;
        }
        return expiryMonth;
    }

    public void setExpiryMonth(String month) {
        expiryMonth = (month != null && month.length() == 1) ? "0" + month : month;
    }

    public boolean isCompleted() {
        // Any '*' in pan counts as incomplete; brand, id and token are not checked.
        return !StringUtils.isEmpty(pan) && !pan.contains("*") && !StringUtils.isEmpty(holder)
                && !StringUtils.isEmpty(expiryMonth) && !StringUtils.isEmpty(expiryYear)
                && !StringUtils.isEmpty(cvc);
    }

    @Brand
    public static String getBrand(String pan) {
        if (!StringUtils.isEmpty(pan)) {
            // Only the first character decides: "4" gives BRAND_VISA, "5" gives BRAND_MASTERCARD,
            // and anything else gives null.
            switch (pan.substring(0, 1)) {
                case "4":
                    return BRAND_VISA;
                case "5":
                    return BRAND_MASTERCARD;
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone, whatever the other fields hold.
        return o instanceof CreditCard && id.equals(((CreditCard) o).id);
    }

    @StringDef({BRAND_MASTERCARD, BRAND_VISA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Brand {
    }
}
