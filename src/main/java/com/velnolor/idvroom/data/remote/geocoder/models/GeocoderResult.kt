/*
 * Holds one geocoder match: its id, display name and optional extra data.
 */
package com.velnolor.idvroom.data.remote.geocoder.models

data class GeocoderResult(
        val geocoderId: String,
        val name: String,
        val additionalData: GeocoderAdditionalData? = null)
