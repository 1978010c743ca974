/*
 * Holds a place with its ids, name, city and nullable coordinates. Gson reads the JSON "id" into
 * placeId, and @Parcel lets the place travel between screens.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import com.google.gson.annotations.SerializedName;

import com.velnolor.idvroom.data.models.PlaceResultItem;

import org.parceler.Parcel;

/**
 * A place as the main API sends it (favourite places, searches): its ids, name, city and
 * coordinates.
 */
@Parcel
public class PlaceIdvroom {

    @SerializedName(value = "id")
    public String placeId;
    public String geocoderId;
    public String name;
    public String city;
    public Double latitude;
    public Double longitude;

    public PlaceIdvroom() {
    }

    /**
     * Takes the ids, the name shown in the search field and the coordinates of a search result.
     */
    public PlaceIdvroom(PlaceResultItem item) {
        // city is not copied from the search result, so it stays null on a place built this way.
        placeId = item.placeId;
        geocoderId = item.geocoderId;
        name = item.nameInSearchField;
        latitude = item.latitude;
        longitude = item.longitude;
    }
}
