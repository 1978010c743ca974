/*
 * Holds one page of trip search results as parsed by Gson, with paging counters mapped from
 * snake_case JSON keys and optional departure and arrival coordinates.
 */
package com.velnolor.idvroom.data.remote.tripsearch.models

import com.google.gson.annotations.SerializedName

data class TripResults(

    var items: List<TripResult>? = null,

    var page : Int = 0,
    @SerializedName("total_items")
    var total : Int = 0,

    @SerializedName("page_size")
    var pageSize : Int = 0,

    @SerializedName("page_count")
    var pageCount : Int = 0,

    var departureLatitude: Double?,
    var departureLongitude: Double?,

    var arrivalLatitude: Double?,
    var arrivalLongitude: Double?

)
