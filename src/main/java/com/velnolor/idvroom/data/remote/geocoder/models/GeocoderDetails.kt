/*
 * Place details that convert to a Maps LatLng.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

import com.google.android.gms.maps.model.LatLng

/**
 * Details of a place: its id, name and coordinates.
 */
data class GeocoderDetails(
        val geocoderId: String,
        val name: String,
        val latitude: Double,
        val longitude: Double) {

    /**
     * LatLng clamps latitude to ±90 and wraps longitude, so a longitude of 190 becomes -170.
     */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
