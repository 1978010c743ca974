package com.velnolor.idvroom.data.remote.geocoder.models

/**
 * Suggestions grouped in sections (places, history, ...), in the order to show them.
 */
data class GeocoderResponse(
        val sections: List<GeocoderSection>
)
