package com.velnolor.idvroom.data.models;

import android.support.v4.ow;

import com.google.gson.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared fields of a trip; the serialized names on enum constants are the wire values, so renaming
 * a constant is safe but changing its annotation value is not.
 */
public abstract class AbstractTrip {
    public enum Preference {
        // Food
        @ow(a = "food") FOOD,

        @ow(a = "girls") GIRLS,

        // Smoking
        @ow(a = "smoke") SMOKE,
        @ow(a = "no-smoke") NO_SMOKE,

        // Detours
        @ow(a = "detours") DETOURS,
        @ow(a = "no-detours") NO_DETOURS,

        // Animals
        @ow(a = "animals") ANIMALS,
        @ow(a = "caged-animals") CAGED_ANIMALS,

        // Break
        @ow(a = "break") BREAK,

        // Music
        @ow(a = "music") MUSIC
    }

    public enum Frequency {
        @ow(a = "punctual") PUNCTUAL,
        @ow(a = "regular") REGULAR
    }

    public enum Luggage {
        @ow(a = "s") SMALL,
        @ow(a = "l") LARGE,
        @ow(a = "xl") EXTRA_LARGE,
        @ow(a = "no") NO
    }

    public enum Visibility {
        @ow(a = "global") GLOBAL,
        @ow(a = "site") SITE,
        @ow(a = "community") COMMUNITY
    }

    public enum BookingMode {
        @ow(a = "immediate") IMMEDIATE,
        @ow(a = "onConfirmation") CONFIRMATION
    }

    /**
     * Plain public fields with no validation; any of the reference fields may be null.
     */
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
        // Dumps the whole object graph as JSON, including the nested user and places.
        return new e().b(this);
    }
}
