/*
 * Request body for a favorite place, built from a FavoritePlace by copying its name, type and
 * geocoder id; Gson writes the geocoder id under the key placeId.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.post;

import com.google.gson.annotations.SerializedName;

import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;

public class FavoritePlacePost {

    public String name;

    @SerializedName(value = "placeId")
    public String geocoderId;

    public int type;

    public FavoritePlacePost(FavoritePlace place) {
        name = place.name;
        if (place.geocoderId != null) {
            geocoderId = place.geocoderId;
        }
        type = place.type;
    }
}
