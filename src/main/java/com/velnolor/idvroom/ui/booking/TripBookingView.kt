/*
 * Declares the screen callbacks the booking presenter drives: per-weekday display, selection and
 * warning toggles, the seat count, the week label, button state, and navigation to the cart,
 * search result or trip search screens.
 */
package com.velnolor.idvroom.ui.booking

import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.common.EcoMvpView
import com.velnolor.idvroom.ui.search.SearchViewModel

interface TripBookingView : EcoMvpView {
    /**
     * weekday takes Calendar DAY_OF_WEEK values, and from is the trip time formatted as HH:mm.
     */
    fun showWeekday(weekday: Int, from: String)
    fun toggleActivateWeekday(weekday: Int, activate: Boolean)
    fun toggleWarningWeekday(weekday: Int, activate: Boolean)
    fun showSeats(seat: Int)
    fun updateWeekLabel(firstDayOfWeek: String, lastDayOfWeek: String)
    fun showWarningMessage(show: Boolean)
    fun activateButtons(activate: Boolean, regularTrip: Boolean)
    fun hideWeekday(weekday: Int)
    fun showCartView(cart: Cart, expired: Boolean)
    fun showSearchResultView(searchViewModel: SearchViewModel, isReturnSearch: Boolean)
    fun showSearchTripView(tripInstance: TripInstance, searchViewModel: SearchViewModel)
}
