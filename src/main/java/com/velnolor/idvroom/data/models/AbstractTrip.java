/*
 * Carries the fields that trip records share, as public mutable fields. Nested enums use
 * @SerializedName values to fix the strings Gson reads and writes in JSON. Gson fills and dumps
 * these fields directly, so a field's Java name is its JSON key unless it is annotated. toString
 * turns the whole object into JSON, including the nested places, schedule and user.
 */
package com.velnolor.idvroom.data.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTrip {
    public enum Preference {
        // Food
        @SerializedName(value = "food") FOOD,

        @SerializedName(value = "girls") GIRLS,

        // Smoking
        @SerializedName(value = "smoke") SMOKE,
        @SerializedName(value = "no-smoke") NO_SMOKE,

        // Detours
        @SerializedName(value = "detours") DETOURS,
        @SerializedName(value = "no-detours") NO_DETOURS,

        // Animals
        @SerializedName(value = "animals") ANIMALS,
        @SerializedName(value = "caged-animals") CAGED_ANIMALS,

        // Break
        @SerializedName(value = "break") BREAK,

        // Music
        @SerializedName(value = "music") MUSIC
    }

    public enum Frequency {
        @SerializedName(value = "punctual") PUNCTUAL,
        @SerializedName(value = "regular") REGULAR
    }

    public enum Luggage {
        @SerializedName(value = "s") SMALL,
        @SerializedName(value = "l") LARGE,
        @SerializedName(value = "xl") EXTRA_LARGE,
        @SerializedName(value = "no") NO
    }

    public enum Visibility {
        @SerializedName(value = "global") GLOBAL,
        @SerializedName(value = "site") SITE,
        @SerializedName(value = "community") COMMUNITY
    }

    public enum BookingMode {
        @SerializedName(value = "immediate") IMMEDIATE,
        /**
         * The Java name CONFIRMATION and the JSON string "onConfirmation" differ, and only the
         * string appears on the wire.
         */
        @SerializedName(value = "onConfirmation") CONFIRMATION
    }

    public String communityId;
    public String eventId;

    /**
     * Collection of trip preferences. A trip can be associated to multiple
     * preferences.
     */
    public List<Preference> preferences = new ArrayList<>();

    /**
     * The frequency the ride happens.
     */
    public Frequency frequency;

    /**
     * The departure point information.
     */
    public Place departure;

    /**
     * The arrival point information.
     */
    public Place arrival;

    public Luggage luggage;

    public int availableSeats;

    public double seatCost;

    public String paymentMeans;

    public boolean avoidHighways;

    public BookingMode bookingMode;

    public WeeklySchedule weeklySchedule;

    public User user;

    public String id;

    @Override
    public String toString() {
        // A new Gson with default settings is built on each call, so fields that are null are left
        // out of the text.
        return new Gson().toJson(this);
    }
}
