package com.velnolor.idvroom.ui.mytrips

import com.velnolor.idvroom.data.remote.booking.models.Booking

/**
 * Simple listener to handle action on booking item.
 */
interface BookingListener {
    /**
     * Called with the booking of the row the user tapped.
     */
    fun onBookingClicked(booking: Booking)
}
