/*
 * Drives a booking screen where the user picks the days of one calendar week on which to book a
 * trip, and how many seats to book. initBooking seeds the state from the chosen trip instance,
 * computes the Monday-to-Sunday window, and loads the user's cart together with that window's
 * trips. The view then sends seat changes, weekday taps and save requests back here. Every step
 * shares the cart and two maps keyed by Calendar DAY_OF_WEEK: weekdayTrips holds the bookable trip
 * for each day, and tripsSelection holds the days chosen. Saving rewrites the week's cart lines
 * and then routes to the next screen.
 */
package com.velnolor.idvroom.ui.booking

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.models.AbstractTrip.Frequency.REGULAR
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine
import com.velnolor.idvroom.data.remote.idvroom.models.Product
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.utils.DateUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers.io

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONDAY
import java.util.Calendar.SUNDAY
import java.util.Date

class TripBookingPresenter(
        private val tripSearchManager: TripSearchManager,
        private val bookingManager: BookingManager) : BasePresenter<TripBookingView>() {
    private lateinit var tripInstance: TripInstance
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Null until the first cart load succeeds; save dereferences it with !!, so save must not run
     * before loadData has delivered a cart.
     */
    @Volatile private var cart: Cart? = null
    /**
     * Set only when fetching the cart answered 404 and a new cart was created instead; passed on
     * to showCartView.
     */
    private var expired = false
    private var tripWeekday = -1
    private var currentSeats = 1
    private var availableSeats = 1
    private lateinit var firstWeekday: Date
    private lateinit var lastWeekday: Date
    /**
     * Days chosen for booking; entries are only ever copied from weekdayTrips, so its keys are a
     * subset of those.
     */
    private lateinit var tripsSelection: MutableMap<Int, TripResult>
    /**
     * One trip per DAY_OF_WEEK value within the loaded week; a later trip on the same day replaces
     * an earlier one.
     */
    private lateinit var weekdayTrips: MutableMap<Int, TripResult>

    fun initBooking(tripInstance: TripInstance, searchViewModel: SearchViewModel) {
        this.tripInstance = tripInstance
        this.searchViewModel = searchViewModel
        this.availableSeats = tripInstance.availableSeats
        val tripDate = tripInstance.date
        this.tripWeekday = DateUtils.getCalendar(tripDate).get(DAY_OF_WEEK)
        // Both maps start with the opened trip, so createCart, which takes the first selected
        // trip, has an entry to use.
        this.tripsSelection = mutableMapOf(tripWeekday to tripInstance)
        this.weekdayTrips = mutableMapOf(tripWeekday to tripInstance)
        // Must run before loadData, which queries trips between the bounds computed here.
        initWeekdayLabel()

        loadData()
    }

    private fun initWeekdayLabel() {
        val cal = Calendar.getInstance()
        val sdf = DateUtils.getSdf("yyyy-MM-dd")
        val sdfView = DateUtils.getSdf("dd/MM")

        // Begin week on MONDAY
        cal.time = tripInstance.date
        cal.firstDayOfWeek = MONDAY
        cal.set(DAY_OF_WEEK, cal.firstDayOfWeek)
        // Formatting and reparsing with a date-only pattern drops the time, leaving midnight of
        // that Monday.
        firstWeekday = sdf.parse(sdf.format(cal.time))
        // With Monday as the first day, Sunday lands at the end of the same week, so a Wednesday
        // trip yields the Monday before it through the Sunday after it.
        cal.set(DAY_OF_WEEK, SUNDAY)
        lastWeekday = sdf.parse(sdf.format(cal.time))

        view.updateWeekLabel(sdfView.format(firstWeekday), sdfView.format(lastWeekday))

        // Exclusive upper bound: the day after the last weekday
        cal.add(DAY_OF_MONTH, 1)
        lastWeekday = sdf.parse(sdf.format(cal.time))
    }

    private fun loadData() {
        view.showProgress(true)
        // Load current user cart and trips for the week
        val tripSearchZip = Single.zip(getCart(), tripSearchManager.getNextTrips(tripInstance.id, firstWeekday, lastWeekday),
                BiFunction<Cart, TripResults, Pair<Cart, TripResults>> { cart: Cart, trips: TripResults -> Pair(cart, trips) })
                .subscribeOn(io()).observeOn(mainThread())

        disposables.add(tripSearchZip.subscribeWith(object : EcoSingleObserver<Pair<Cart, TripResults>>(view, R.string.common_unknown_error) {
            override fun onSuccess(cartAndTrips: Pair<Cart, TripResults>) {
                // The cart is stored before initWeekdays because findCartLine there reads this
                // field to preselect days already in the cart.
                setCart(cartAndTrips.first)
                cartAndTrips.second.items?.apply { initWeekdays(this) }

                val cartLine = findCartLine(cartAndTrips.first, tripInstance.id)
                // A seat count already in the cart for this trip wins; otherwise the current count
                // is re-applied, which also runs the availability check.
                cartLine?.apply { updateSeat(productCount) } ?: updateSeat(currentSeats)
                view.showProgress(false)
            }
        }))
    }

    private fun initWeekdays(trips: List<TripResult>) {
        val timeFormat = DateUtils.getSdf("HH:mm")
        val cal = Calendar.getInstance()
        cal.time = tripInstance.date
        trips.forEach {
            cal.time = it.date
            val weekday = cal.get(DAY_OF_WEEK)
            // Both bounds are strict, so a trip exactly at Monday midnight is left out;
            // lastWeekday is already the day after Sunday.
            if (it.date.after(firstWeekday) && it.date.before(lastWeekday)) {
                weekdayTrips[weekday] = it
            }
        }
        weekdayTrips.forEach {
            view.showWeekday(it.key, timeFormat.format(it.value.date))
            // Days whose trip is already a cart line are marked as selected.
            findCartLine(cart, it.value.id)?.apply { tripsSelection[it.key] = it.value }
        }
        tripsSelection.forEach { view.toggleActivateWeekday(it.key, true) }
    }

    private fun updateSeat(seat: Int) {
        // Out-of-range values are ignored: with 3 seats available and 3 chosen, incrementSeat asks
        // for 4 and nothing changes, and decrementSeat from 1 asks for 0 with the same result.
        if (seat in 1..availableSeats) {
            currentSeats = seat
            view.showSeats(currentSeats)
            checkSeatsAvailable()
        }
    }

    fun decrementSeat() {
        updateSeat(currentSeats - 1)
    }

    fun incrementSeat() {
        updateSeat(currentSeats + 1)
    }

    fun onWeekdayClicked(weekday: Int) {
        weekdayTrips[weekday]?.apply {
            if (currentSeats <= availableSeats) {
                // Tapping a selected day deselects it; tapping an unselected day selects that
                // day's trip.
                tripsSelection[weekday]?.apply {
                    tripsSelection.remove(weekday)
                    view.toggleActivateWeekday(weekday, false)
                } ?: run {
                    tripsSelection[weekday] = this
                    view.toggleActivateWeekday(weekday, true)
                }
            }
        }

        // The buttons stay enabled only while at least one day is selected.
        view.activateButtons(tripsSelection.isNotEmpty(), REGULAR == tripInstance.frequency)
    }

    private fun checkSeatsAvailable() {
        var seatAvailableError = false
        weekdayTrips.forEach {
            // For example, 3 seats against a Tuesday trip with 2 left flags Tuesday and drops it
            // from the selection.
            if (currentSeats > it.value.availableSeats) {
                seatAvailableError = true
                view.toggleWarningWeekday(it.key, true)
                tripsSelection[it.key]?.apply { tripsSelection.remove(it.key) }
            } else {
                // Warnings on days that are still selected are left as they are.
                if (tripsSelection[it.key] == null) {
                    view.toggleWarningWeekday(it.key, false)
                }
            }
        }
        view.showWarningMessage(seatAvailableError)
        view.activateButtons(tripsSelection.isNotEmpty(), REGULAR == tripInstance.frequency)
    }

    /**
     * Relies on tripsSelection being non-empty, since first() throws NoSuchElementException on an
     * empty collection.
     */
    private fun createCart(): Single<Cart> = bookingManager.createCart(tripsSelection.values.first().id, 20, currentSeats)

    /**
     * Save current trip selection for all the week. Deletes the cart lines of all the week's trips before adding the selected ones.
     */
    fun save(continueBookings: Boolean) {
        val carts = mutableListOf<Single<Cart>>()
        // Clean previous booking of all the week
        weekdayTrips.values.forEach { trip ->
            findCartLine(cart, trip.id)?.let {
                // Each delete targets the current cart's line for a trip of this week, whether or
                // not that day is still selected.
                carts.add(bookingManager.deleteCartLine(cart!!.id, it.id))
            }
        }
        // Add all new trips to cart
        tripsSelection.values.forEach { carts.add(bookingManager.addTripToCart(cart!!.id, it.id, currentSeats)) }
        view.showProgress(true)
        // concat subscribes to the calls one after another, so all deletes finish before any add;
        // lastOrError keeps only the cart returned by the final call and signals an error if no
        // call was queued.
        val dispo = Single.concat(carts).subscribeOn(io()).observeOn(mainThread()).lastOrError()
        disposables.add(dispo.subscribeWith(object : EcoSingleObserver<Cart>(view, R.string.common_unknown_error) {
            override fun onSuccess(cart: Cart) {
                setCart(cart)
                view.showProgress(false)
                showNextView(continueBookings)
            }
        }))
    }

    /**
     * A 404 marks the cart as expired and creates a new one; any other error is rethrown, so the
     * zip in loadData fails.
     */
    private fun getCart(): Single<Cart> = bookingManager.getCart().onErrorResumeNext({ throwable ->
        if (throwable is IdVroomApiException && throwable.status == 404) {
            expired = true
            createCart()
        } else {
            throw throwable
        }
    })

    private fun setCart(cart: Cart) {
        this.cart = cart
    }

    private fun findCartLine(cart: Cart?, tripId: String): CartLine? {
        // Only trip product lines whose resource id matches the trip count; returns null
        // when there is no cart.
        return cart?.let { it.cartLines.firstOrNull { line -> line.product.productType == Product.TYPE_TRIP && line.product.productResourceId == tripId } }
    }

    private fun showNextView(continueBooking: Boolean) {
        view.showProgress(false)

        if (continueBooking) {
            view.showSearchTripView(tripInstance, searchViewModel)
        } else {
            if (searchViewModel.isReturnSearch() && searchViewModel.isOnewayStep()) {
                // Inside this branch both checks already hold, so the flag passed on is always
                // true.
                val isReturnAndOneway = searchViewModel.isReturnSearch() and searchViewModel.isOnewayStep()
                view.showSearchResultView(searchViewModel, isReturnAndOneway)
            } else {
                // Otherwise the cart view opens only if a cart is held, together with the expired
                // flag.
                cart?.apply { view.showCartView(this, expired) }
            }
        }
    }

    fun isInReturnSearch(): Boolean {
        return searchViewModel.isReturnSearch()
    }

    fun isInOnewayStep(): Boolean {
        return searchViewModel.isOnewayStep()
    }

    fun isRegularTrip(): Boolean {
        return REGULAR == tripInstance.frequency
    }
}
