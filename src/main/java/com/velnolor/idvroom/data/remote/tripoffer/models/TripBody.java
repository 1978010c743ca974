/*
 * Holds the trip fields a driver sets and goes out as JSON for createTrip and editTrip in
 * TripOfferApi. The constructor copies each field of a TripOffer by plain assignment. Lists,
 * places and dates are therefore shared with that offer, not duplicated, and a later change to one
 * shows in the other.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.velnolor.idvroom.data.models.Place;
import com.velnolor.idvroom.data.models.WeeklySchedule;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Body of a trip offer creation or edit: what the driver chose, under the JSON names of
 * {@link TripOffer}; the server sets the id, user, status and itinerary.
 */
public class TripBody {

    public AbstractTrip.Frequency frequency;
    public Place departure;
    public Place arrival;
    public List<AbstractTrip.Preference> preferences;
    public AbstractTrip.Luggage luggage;
    /**
     * Primitive fields can't be null, so they are always sent: an offer with no seat count sends 0
     * and an unset option sends false.
     */
    public int availableSeats;
    public double seatCost;
    public String paymentMeans;
    public boolean avoidHighways;
    public AbstractTrip.BookingMode bookingMode;
    public WeeklySchedule weeklySchedule;
    public Date validityStartDate;
    public Date validityEndDate;
    public String driverMessage;
    /**
     * Only this field is renamed, so this list goes out under "visibility" while every other field
     * keeps its Java name.
     */
    @SerializedName(value = "visibility")
    public List<AbstractTrip.Visibility> visibilities;
    public String communityId;
    public String eventId;

    public TripBody(TripOffer tripOffer) {
        frequency = tripOffer.frequency;
        departure = tripOffer.departure;
        arrival = tripOffer.arrival;
        preferences = tripOffer.preferences;
        luggage = tripOffer.luggage;
        availableSeats = tripOffer.availableSeats;
        seatCost = tripOffer.seatCost;
        paymentMeans = tripOffer.paymentMeans;
        avoidHighways = tripOffer.avoidHighways;
        bookingMode = tripOffer.bookingMode;
        weeklySchedule = tripOffer.weeklySchedule;
        validityStartDate = tripOffer.validityStartDate;
        validityEndDate = tripOffer.validityEndDate;
        driverMessage = tripOffer.driverMessage;
        visibilities = tripOffer.visibilities;
        communityId = tripOffer.communityId;
        eventId = tripOffer.eventId;
    }
}
