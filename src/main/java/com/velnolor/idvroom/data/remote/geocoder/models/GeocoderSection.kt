/*
 * Groups geocoder results under a name; count defaults to zero, not to the list size.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

data class GeocoderSection(
        val name: String,
        val count: Int = 0,
        val results: List<GeocoderResult>
)
