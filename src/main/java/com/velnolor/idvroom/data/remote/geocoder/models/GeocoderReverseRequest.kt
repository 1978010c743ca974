/*
 * Carries a latitude and longitude pair as one kind of GeocoderRequest.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

data class GeocoderReverseRequest(
        val latitude: Double,
        val longitude: Double
) : GeocoderRequest()
