/*
 * Holds a place id and turns the request key into the details query map.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

/**
 * Details of one place; sent as query parameters.
 */
data class GeocoderDetailsRequest(
        val geocoderId: String
) : GeocoderRequest() {

    /**
     * The place id goes in the path, so only the key is sent here, when there is one.
     */
    fun toMap(): Map<String, Any> {
        // With key null the map is empty; with key "k1" it is {key=k1}.
        val map = HashMap<String, Any>()
        key?.let { map["key"] = it }
        return map
    }
}
