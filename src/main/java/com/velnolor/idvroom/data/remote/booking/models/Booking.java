/*
 * Data holder for one booking, marked with Parceler's @Parcel so Booking$$Parcelable can copy its
 * public fields. Status and role are plain strings, checked against the constants declared here.
 */
package com.velnolor.idvroom.data.remote.booking.models;

import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.models.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Booking {
    /**
     * Statuses are compared with equals, so any other text, including null, matches none of these
     * constants.
     */
    public static final String STATUS_WAITING_PAYMENT = "110";
    public static final String STATUS_WAITING_DRIVER_CONFIRMATION = "120";
    public static final String STATUS_VALIDATED = "130";
    public static final String STATUS_DONE = "140";
    public static final String STATUS_REFUSED = "150";
    public static final String STATUS_CANCELLED = "160";

    public static final String DRIVER = "driver";
    public static final String PASSENGER = "passenger";

    /**
     * With SOURCE retention these annotations are dropped at compile time and add no runtime check
     * on the string fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface Role{}

    public String id;
    public String tripId;
    public Place departure;
    public Place arrival;
    public User driver;
    public User passenger;
    public String status;
    public Date tripInstanceDate;
    public String tripInstanceId;
    public double amount;
    public String role;
    public Date validityDate;
    public int seatCount;
    public Date createdAt;
    public Date updatedAt;

    /**
     * Calling equals on the constant rather than on status makes a null status return false
     * instead of throwing.
     */
    public boolean isConfirmationWaitingStatus() {
        return STATUS_WAITING_DRIVER_CONFIRMATION.equals(status);
    }

    public boolean isPaymentWaitingStatus() {
        return STATUS_WAITING_PAYMENT.equals(status);
    }
}
