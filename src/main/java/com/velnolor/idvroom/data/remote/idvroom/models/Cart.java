/*
 * Order summary holding several totals, a payment method code and a list of cart lines. It has
 * helpers that find the trip or gift line by product type, plus a shallow clone.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Cart implements Cloneable {

    /**
     * Source-only marker for fields holding one of the payment method constants below. The
     * compiler does not enforce it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentMethod {}

    public static final int CASH        = 10;
    public static final int CARD        = 20;
    public static final int WALLET      = 30;

    public String id;
    public double driverTotal;
    public double total;
    public double feesTotal;
    public double taxTotal;
    public double feesAndTaxFreeTotal;
    public double taxFreeTotal;
    @PaymentMethod
    public int paymentMethod;
    public List<CartLine> cartLines;

    public Cart() {

    }

    /**
     * Scans the lines in list order and returns the product of the first line whose type is the
     * trip type, or null if there is none. cartLines and each line's product must be non-null.
     */
    public Product getTripProduct() {
        for (int i = 0; i < cartLines.size(); i++) {
            if (Product.TYPE_TRIP.equals(cartLines.get(i).product.productType)) {
                return cartLines.get(i).product;
            }
        }
        return null;
    }

    /**
     * Returns the count from the first trip line, or -1 when no line is a trip. For example, a
     * gift line followed by a trip line with a count of 2 returns 2.
     */
    public int getTripProductCount() {
        for (int i = 0; i < cartLines.size(); i++) {
            if (Product.TYPE_TRIP.equals(cartLines.get(i).product.productType)) {
                return cartLines.get(i).productCount;
            }
        }
        return -1;
    }

    public Product getGiftProduct() {
        for (int i = 0; i < cartLines.size(); i++) {
            if (Product.TYPE_GIFT.equals(cartLines.get(i).product.productType)) {
                return cartLines.get(i).product;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        // Only the trip line counts: a cart holding gift lines but no trip line, or a trip line
        // with a count of 0, is empty.
        return getTripProductCount() <= 0;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies fields one by one, so the copy shares the same cartLines list
            // and line objects with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
