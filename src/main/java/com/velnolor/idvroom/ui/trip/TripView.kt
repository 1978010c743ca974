/*
 * Declares the callbacks the trip screen implements so other code can tell it what to display,
 * such as a trip, bookings, offers or a cart, or which follow-up screen to open.
 */
package com.velnolor.idvroom.ui.trip

import com.velnolor.idvroom.data.models.User
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.data.remote.tripoffer.models.Itinerary
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.common.EcoMvpView
import com.velnolor.idvroom.ui.search.SearchViewModel

/**
 * Makes List parameters appear to Java as List<Booking> rather than List<? extends Booking>, so
 * Java implementers override them with plain types.
 */
@JvmSuppressWildcards
interface TripView : EcoMvpView {
    fun showTripInstance(tripInstance: TripInstance, booking: Booking)
    fun showItineraryView(itinerary: Itinerary)
    fun showTripOffer(tripOffer: TripOffer)
    fun showBookings(tripId: String, bookings: List<Booking>)
    fun showEditTripView(tripOffer: TripOffer)
    fun showPartnerOffers(partnerOffers: List<PartnerOffer>)
    fun showDeleteTripView()
    fun showDeletedTripView()
    fun showDriverView(user: User)
    /**
     * The only member with a default body, so implementers may leave it out and the call then does
     * nothing.
     */
    fun showAddTripAlertDialog() {}
    fun showSearchReturnTripView(searchViewModel: SearchViewModel)
    fun showSeatCountBookingView(tripInstance: TripInstance, searchViewModel: SearchViewModel)
    fun showCartView(cart: Cart, newCart: Boolean)
    fun showBookingCanceled()
    fun showMessageView(tripInstance: TripInstance)
}
