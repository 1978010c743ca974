/*
 * HAL response for favorite places: the self link and the embedded items collection are read
 * through Halarious annotations, and the getters return the fields themselves, so changes to the
 * returned list change the response.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe permettant de deserializer une FavoritePlace.
 */
public class FavoritePlaceResponse implements HalResource {

    @HalLink
    String self;

    @HalEmbedded(name = "items")
    List<FavoritePlace> favoritePlaceList = new ArrayList<>();

    public String getSelf() {
        return self;
    }

    public List<FavoritePlace> getFavoritePlaceList() {
        return favoritePlaceList;
    }

}
