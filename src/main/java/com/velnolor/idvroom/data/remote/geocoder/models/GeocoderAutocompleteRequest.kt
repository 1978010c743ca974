package com.velnolor.idvroom.data.remote.geocoder.models

/**
 * Text query for place suggestions.
 */
data class GeocoderAutocompleteRequest(
        val query: String
) : GeocoderRequest()
