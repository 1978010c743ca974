package com.velnolor.idvroom.data.remote.geocoder.models

/**
 * Extra data of a result; iconUri is a path on the web site.
 */
data class GeocoderAdditionalData(
        val iconUri: String? = null)
