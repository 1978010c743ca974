/*
 * Loads the active bookings of one trip in the driver role and lets the driver change a booking's
 * status. Each call to BookingManager runs on the io scheduler and answers on the main thread.
 * Errors go to EcoSingleObserver along with the string resource to show. Every subscription is
 * added to the inherited disposables. setTripId has to come before loadBookings, because the query
 * uses tripId as it stands when the query is built.
 */
package com.velnolor.idvroom.ui.trip;

import android.support.annotation.StringRes;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.remote.booking.models.Booking;
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.velnolor.idvroom.ui.BasePresenter;
import com.velnolor.idvroom.ui.common.EcoSingleObserver;
import com.velnolor.idvroom.utils.BookingUtils;
import com.velnolor.idvroom.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the bookings of one of the driver's trips: loads them and moves one booking to
 * accepted, refused or cancelled, then loads the list again.
 */
public class TripBookingListPresenter extends BasePresenter<TripBookingListView> {

    private final BookingManager bookingManager;
    private final AnalyticsService analyticsService;
    /**
     * Null until setTripId is called; the query is built with whatever value it holds at that
     * moment.
     */
    private String tripId;

    TripBookingListPresenter(BookingManager bookingManager, AnalyticsService analyticsService) {
        this.bookingManager = bookingManager;
        this.analyticsService = analyticsService;
    }

    void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Same query and filter as the trip screen, so both show the same bookings.
     */
    void loadBookings() {
        // Hidden again in onSuccess; on failure EcoSingleObserver handles the error with the given
        // string.
        view.showProgress(true);
        BookingQuery query = new BookingQuery.Builder()
                .tripId(tripId)
                .role(Booking.DRIVER)
                .active(true)
                .order("asc")
                .build();
        Disposable disposable = bookingManager.getBookingList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<List<Booking>>(view, R.string.trip_detail_bookings_show_error) {
                    @Override
                    public void onSuccess(List<Booking> bookings) {
                        view.showProgress(false);
                        List<Booking> bookingsToShow = new ArrayList<>();
                        // A null or empty result shows an empty list instead of leaving the old
                        // rows.
                        if (!ListUtils.isEmptyOrNull(bookings)) {
                            for (Booking booking : bookings) {
                                // Bookings that BookingUtils.canBeDisplayed rejects are dropped;
                                // e.g. 5 returned with 2 rejected shows 3.
                                if (BookingUtils.canBeDisplayed(booking)) {
                                    bookingsToShow.add(booking);
                                }
                            }
                        }
                        view.showBookings(bookingsToShow);
                    }
                });
        // Kept so this request is disposed with the presenter's other subscriptions.
        disposables.add(disposable);
    }

    /**
     * Accept, refuse and cancel differ only in the status sent and the two messages.
     */
    void acceptBooking(String bookingId) {
        manageBooking(bookingId, Booking.STATUS_VALIDATED,
                R.string.trip_bookings_accept_success, R.string.trip_bookings_accept_error);
    }

    void refuseBooking(String bookingId) {
        manageBooking(bookingId, Booking.STATUS_REFUSED,
                R.string.trip_bookings_refuse_success, R.string.trip_bookings_refuse_error);
    }

    void cancelBooking(String bookingId) {
        manageBooking(bookingId, Booking.STATUS_CANCELLED,
                R.string.trip_bookings_cancel_success, R.string.trip_bookings_cancel_error);
    }

    /**
     * status and successResId are final because the observer reads them after the call; errorResId
     * only goes to the observer's constructor.
     */
    private void manageBooking(String bookingId, final String status,
                               @StringRes final int successResId, @StringRes int errorResId) {
        view.showProgress(true);
        Disposable disposable = bookingManager.manageBooking(bookingId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EcoSingleObserver<Booking>(view, errorResId) {
                    @Override
                    public void onSuccess(Booking booking) {
                        view.showProgress(false);
                        // Only acceptance is reported to analytics, with the booking the server
                        // returned.
                        if (Booking.STATUS_VALIDATED.equals(status)) {
                            analyticsService.trackDriverValidate(booking);
                        }
                        view.showSuccess(successResId);
                        // Reloads the whole list, so rows show the status the server now holds and
                        // the display filter runs again.
                        loadBookings();
                    }
                });
        disposables.add(disposable);
    }
}
