/*
 * Converts between Google Maps LatLng, Android Location and the app's Place coordinates, copying
 * only latitude and longitude.
 */
package com.velnolor.idvroom.utils

import android.location.Location

import com.velnolor.idvroom.data.models.Place
import com.google.android.gms.maps.model.LatLng

object LocationUtils {

    @JvmStatic
    fun toLocation(point : LatLng): Location {
        // The provider name is this object's simple class name, and no time, accuracy or altitude
        // is set.
        return Location(LocationUtils::class.java.simpleName).apply {
            latitude = point.latitude
            longitude = point.longitude
        }
    }

    @JvmStatic
    fun toCoordinate(location : Location) : LatLng = LatLng(location.latitude, location.longitude)

    @JvmStatic
    fun toCoordinate(place : Place) : LatLng = LatLng(place.latitude, place.longitude)

}
