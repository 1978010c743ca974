/*
 * Screen contract the history presenter drives: replace or append the bookings shown, and toggle
 * the refresh indicator.
 */
package com.velnolor.idvroom.ui.mytrips

import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.ui.common.EcoMvpView

interface BookingHistoryView : EcoMvpView {
    fun showBookings(bookings: List<Booking>)
    fun addBookings(bookings: List<Booking>)
    fun showRefreshProgress(show: Boolean)
}
