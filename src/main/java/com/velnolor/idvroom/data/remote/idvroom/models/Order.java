/*
 * Order model with a URL string mapped from url3DS, a list of OrderLine, a transaction status code
 * and an order status code. Order$$Parcelable copies each field, keeping a null list distinct from
 * an empty one.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Order {

    public static final int STATUS_PENDING = 10;
    public static final int STATUS_PAYMENT_AUTHORIZED = 20;
    public static final int STATUS_PAID = 30;
    public static final int STATUS_CANCELED = 50;
    public static final int STATUS_PAYMENT_REFUSED = 60;

    public static final int TRANSACTION_STATUS_OK = 0;
    public static final int TRANSACTION_STATUS_3DS = 10;
    public static final int TRANSACTION_STATUS_KO = 20;

    /**
     * The Java field name differs from "url3DS", the value given to the SerializedName annotation.
     */
    @SerializedName(value="url3DS")
    public String threedsurl;


    public List<OrderLine> orderLines;
    public int transactionStatus;
    public String id;
    public int status;

}
