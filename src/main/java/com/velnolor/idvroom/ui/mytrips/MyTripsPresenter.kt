/*
 * Loads the trip offers and active passenger bookings for MyTripsView, working on the io scheduler
 * and delivering on the main thread. A full load shows the general progress indicator, subscribes
 * to the waiting-confirmation count so each emission re-fetches the offers, and fetches bookings;
 * a refresh re-fetches both without that indicator. Every subscription is added to disposables
 * from BasePresenter.
 */
package com.velnolor.idvroom.ui.mytrips

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.TripOfferManager
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.disposables.Disposable

class MyTripsPresenter(private val tripOfferManager: TripOfferManager, private val bookingManager: BookingManager) : BasePresenter<MyTripsView>() {

    /**
     * Kept so a later load can drop the previous count subscription before adding a new one.
     */
    private var tripsDisposable: Disposable? = null

    override fun attachView(mvpView: MyTripsView) {
        super.attachView(mvpView)

        loadTripsAndBookings()
    }

    fun loadTripsAndBookings() {
        // Only the bookings success callback hides this indicator again.
        view.showProgress(true)

        listenBookings()
        loadBookings()
    }

    fun refreshTripsAndBookings() {
        // Leaves the count subscription as it is, unlike loadTripsAndBookings.
        refreshTrips()
        loadBookings()
    }

    // Reloads the trip offers each time the count of bookings awaiting confirmation is emitted
    private fun listenBookings() {
        tripsDisposable?.let { disposables.remove(it) }

        tripsDisposable = bookingManager.bookingWaitingConfirmationCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Int> { count: Int? -> refreshTrips() })

        disposables.add(tripsDisposable!!)
    }

    private fun loadBookings() {
        // The first 25 active bookings in which the user is a passenger, in ascending order.
        val bookingQuery = BookingQuery.Builder()
                .active(true)
                .pageSize(25)
                .order("asc")
                .role("passenger")
                .build()

        bookingManager
                .getBookingList(bookingQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<List<Booking>>(view, R.string.trip_user_myBookings_show_error) {
                    override fun onSuccess(bookings: List<Booking>) {
                        view.showProgress(false)
                        view.showRefreshProgress(false)
                        view.showBookings(bookings)
                    }

                    // EcoSingleObserver's own handling runs first, built with the bookings error
                    // string, then the pull spinner stops; the general indicator stays as it is
                    // here.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showRefreshProgress(false)
                    }
                })
                .also {
                    disposables.add(it)
                }
    }

    private fun refreshTrips() {
        tripOfferManager.tripOffers
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(Function<List<TripOffer>, List<TripOffer>> { tripOffers ->
                for (tripOffer in tripOffers) {
                    tripOffer.bookingWaitingForConfirmationCount =
                            bookingManager.getBookingWaitingForConfirmationCount(tripOffer.id)
                }
                tripOffers
            })
            .subscribeWith(object : EcoSingleObserver<List<TripOffer>>(view, R.string.trip_user_myOffers_show_error) {
                override fun onSuccess(tripOffers: List<TripOffer>) {
                    view.showRefreshProgress(false)
                    view.showTripOffers(tripOffers)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showRefreshProgress(false)
                }
            })
            .also {
                disposables.add(it)
            }
    }
}
