/*
 * Collects filters for the bookings listing and turns them into query parameters. The builder
 * fills one BookingQuery, and build returns that same instance, so setter calls made on the
 * builder afterwards still change it. toMap then outputs only the fields that are set.
 */
package com.velnolor.idvroom.data.remote.booking.models

import android.support.annotation.StringDef
import com.velnolor.idvroom.utils.StringUtils

data class BookingQuery(
    var role: String? = null,
    var tripId: String? = null,
    var active: Boolean? = true,
    var order: String = ASC,
    var pageSize: Int = 0,
    var page: Int = 0) {

    /**
     * Limits order arguments to ASC or DESC at lint time; the annotation is dropped after
     * compilation.
     */
    @StringDef(ASC, DESC)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Order

    class Builder {

        private val bookingQuery = BookingQuery()

        fun tripId(tripId: String) : Builder {
            bookingQuery.tripId = tripId
            return this
        }

        fun active(active: Boolean) : Builder {
            bookingQuery.active = active
            return this
        }

        fun page(page: Int) : Builder {
            bookingQuery.page = page
            return this
        }

        fun pageSize(pageSize: Int) : Builder {
            bookingQuery.pageSize = pageSize
            return this
        }

        fun order(@Order order: String) : Builder {
            bookingQuery.order = order
            return this
        }

        fun role(role: String) : Builder {
            bookingQuery.role = role
            return this
        }

        fun build() = bookingQuery

    }

    /**
     * Page values of zero or less are left out, so page=0 with pageSize=20 gives only
     * page_size=20. Active is sent as the text true or false, and it is true unless changed.
     */
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        if (page > 0) {
            map["page"] = page
        }
        if (pageSize > 0) {
            map["page_size"] = pageSize
        }
        if (role != null) {
            map["role"] = role!!
        }
        if (!StringUtils.isEmpty(tripId)) {
            map["trip_id"] = tripId!!
        }
        if (active != null) {
            map["active"] = active.toString()
        }
        if (!StringUtils.isEmpty(order)) {
            map["order"] = order
        }
        return map
    }

    companion object {
        const val ASC = "asc"
        const val DESC = "desc"
    }

}
