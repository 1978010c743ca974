/*
 * Builds display labels for places and maps favorite place types to drawable icons. Both
 * getPlaceName overloads return null for null input. Each joins two optional parts, adding the
 * separator only when both are non-empty, so a place with neither part yields an empty string
 * rather than null.
 */
package com.velnolor.idvroom.utils

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.Place
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.data.remote.idvroom.models.PlaceIdvroom

object PlaceUtils {

    @JvmStatic
    fun getPlaceName(idvroom: PlaceIdvroom?): String? {
        if (idvroom == null) {
            return null
        }

        val builder = StringBuilder()

        if (!StringUtils.isEmpty(idvroom.name)) {
            builder.append(idvroom.name)
        }

        // The comma goes in only between two present parts: name "Gare" and city "Lyon" give
        // "Gare, Lyon", while only a city gives just "Lyon".
        if (!StringUtils.isEmpty(idvroom.name) && !StringUtils.isEmpty(idvroom.city)) {
            builder.append(", ")
        }

        if (!StringUtils.isEmpty(idvroom.city)) {
            builder.append(idvroom.city)
        }

        return builder.toString()
    }

    @JvmStatic
    fun getPlaceName(place: Place?): String? {
        if (place == null) {
            return null
        }

        val builder = StringBuilder()

        if (!StringUtils.isEmpty(place.name)) {
            builder.append(place.name)
        }

        // Here the second part is the street address, joined with a space. A null address counts
        // the same as an empty street, so only the name is kept.
        if (!StringUtils.isEmpty(place.name)
                && (place.address != null && !StringUtils.isEmpty(place.address.streetAddress))) {
            builder.append(" ")
        }

        if (place.address != null && !StringUtils.isEmpty(place.address.streetAddress)) {
            builder.append(place.address.streetAddress)
        }

        return builder.toString()
    }

    @JvmStatic
    fun getFavoritePlaceIconResId(favoritePlaceType: Int): Int {
        var resId = R.drawable.ic_fav_star
        // favorite place type codes; any other type keeps the star icon
        when (favoritePlaceType) {
            FavoritePlace.FAV_PLACE_TYPE_HOME -> resId = R.drawable.ic_fav_home
            FavoritePlace.FAV_PLACE_TYPE_WORK -> resId = R.drawable.ic_fav_work
            FavoritePlace.FAV_PLACE_TYPE_ENTERTAINMENT -> resId = R.drawable.ic_fav_sport
            FavoritePlace.FAV_PLACE_TYPE_SCHOOL -> resId = R.drawable.ic_fav_school
            FavoritePlace.FAV_PLACE_TYPE_LOVE -> resId = R.drawable.ic_fav_heart
        }
        return resId
    }
}
