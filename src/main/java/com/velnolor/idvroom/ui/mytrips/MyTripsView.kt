/*
 * Calls MyTripsPresenter makes on its screen: the pull-to-refresh spinner and the trip offer and
 * booking lists.
 */
package com.velnolor.idvroom.ui.mytrips

import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.ui.common.EcoMvpView

interface MyTripsView : EcoMvpView {

    fun showRefreshProgress(show: Boolean)

    fun showTripOffers(tripOffers: List<TripOffer>)

    fun showBookings(bookings: List<Booking>)
}
