/*
 * Holds one page of bookings plus paging totals; the annotations map the snake_case JSON keys.
 */
package com.velnolor.idvroom.data.remote.booking.models

import com.google.gson.annotations.SerializedName

data class Bookings(
    var items: List<Booking>? = null,
    var page: Int = 0,
    @SerializedName("total_items") var total: Int = 0,
    @SerializedName("page_size") var pageSize: Int = 0,
    @SerializedName("page_count") var pageCount: Int = 0
)
