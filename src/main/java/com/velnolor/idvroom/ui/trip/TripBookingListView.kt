/*
 * The methods TripBookingListPresenter calls on its screen; showBookings gets the filtered rows,
 * never null. JvmSuppressWildcards keeps List<Booking> without wildcards in the Java signature.
 */
package com.velnolor.idvroom.ui.trip

import android.support.annotation.StringRes

import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * Contract of the driver's booking list; showSuccess reports an accepted, refused or cancelled
 * booking.
 */
@JvmSuppressWildcards
interface TripBookingListView : EcoMvpView {
    fun showBookings(bookings: List<Booking>)
    fun showSuccess(@StringRes messageResId: Int)
}
