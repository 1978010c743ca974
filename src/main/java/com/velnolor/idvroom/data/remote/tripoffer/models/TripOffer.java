/*
 * Models a trip offer: to the shared AbstractTrip fields it adds a visibility list, a validity
 * window, the driver's message, an itinerary and a status. The @Parcel annotation lets
 * TripOffer$$Parcelable copy these public fields.
 */
package com.velnolor.idvroom.data.remote.tripoffer.models;

import com.velnolor.idvroom.data.models.AbstractTrip;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * <p/>
 * Classe Model représentant une offre de voyage
 */
@Parcel
public class TripOffer extends AbstractTrip {

    /**
     * Maps the JSON key "visibility" onto this list.
     */
    @SerializedName(value = "visibility")
    public List<Visibility> visibilities;
    public Date              validityStartDate;
    public Date              validityEndDate;
    /**
     * Message du conducteur
     */
    public String            driverMessage;
    /**
     * Being transient, Gson skips it and the Parcelable wrapper never writes it, so it is 0 after
     * either one.
     */
    public transient int     bookingWaitingForConfirmationCount = 0;
    public Itinerary itinerary;
    public String status;

}
