/*
 * Loads the user's booking history page by page from BookingManager and pushes it to the attached
 * BookingHistoryView. Attaching the view starts a load of page 1. refreshBookingHistory reloads
 * page 1 with the refresh indicator, and loadMoreHistoryIfEnd requests the next page once the list
 * is scrolled near its end. loadingPage, currentPage and noMoreResults are shared between these
 * entry points and the response handler, which decides whether a page replaces or extends the list
 * shown.
 */
package com.velnolor.idvroom.ui.mytrips

import android.support.annotation.IntDef

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.BookingManager
import com.velnolor.idvroom.data.remote.booking.models.BookingQuery
import com.velnolor.idvroom.data.remote.booking.models.Bookings
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookingHistoryPresenter(private val bookingManager: BookingManager) : BasePresenter<BookingHistoryView>() {

    /**
     * Lint-only constraint that limits loadBookingHistory's type argument to the three load
     * constants.
     */
    @IntDef(BookingHistoryPresenter.LOAD_TYPE_NORMAL, BookingHistoryPresenter.LOAD_TYPE_REFRESH, BookingHistoryPresenter.LOAD_TYPE_MORE)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class LoadType

    /**
     * Page being requested; it runs one ahead of currentPage while a further page is in flight.
     */
    private var loadingPage = 1
    /**
     * Last page returned by the server; 0 until the first response.
     */
    private var currentPage = 0
    /**
     * Set when the returned page equals pageCount, which stops further load-more requests.
     */
    private var noMoreResults: Boolean = false

    override fun attachView(mvpView: BookingHistoryView) {
        super.attachView(mvpView)
        // The view must already be attached, because loadBookingHistory dereferences view straight
        // away.
        loadBookingHistory(LOAD_TYPE_NORMAL)
    }

    /**
     * NORMAL and REFRESH restart from page 1, each with its own indicator; MORE keeps the page
     * chosen by loadMoreHistoryIfEnd and shows no indicator.
     */
    private fun loadBookingHistory(@LoadType type: Int) {
        if (type == LOAD_TYPE_NORMAL) {
            loadingPage = 1
            view!!.showProgress(true)
        } else if (type == LOAD_TYPE_REFRESH) {
            loadingPage = 1
            view!!.showRefreshProgress(true)
        }

        val query = BookingQuery.Builder()
                .active(false)
                .order("desc")
                .page(loadingPage)
                .build()
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the view may be touched; the subscription is kept in disposables.
        disposables.add(bookingManager.getBookings(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Bookings>(
                        view!!,
                        R.string.trip_user_history_loading_error
                ) {
                    public override fun onSuccess(bookings: Bookings) {
                        if (type == LOAD_TYPE_NORMAL) {
                            view!!.showProgress(false)
                        } else if (type == LOAD_TYPE_REFRESH) {
                            view!!.showRefreshProgress(false)
                        }
                        // The page number comes from the response, so later checks follow what was
                        // actually received.
                        currentPage = bookings.page
                        noMoreResults = currentPage == bookings.pageCount

                        // An empty first page still calls showBookings, with an empty list.
                        if (currentPage == 1 && bookings.items.isNullOrEmpty()) {
                            view!!.showBookings(emptyList())
                            return
                        }
                        // Page 1 replaces the list, so a refresh drops any pages loaded before it;
                        // later pages are appended.
                        if (currentPage == 1) {
                            view!!.showBookings(bookings.items!!)
                        } else {
                            view!!.addBookings(bookings.items!!)
                        }
                    }

                    // After the base handling, the list is emptied and the refresh indicator
                    // hidden, whatever the load type.
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        view!!.showBookings(emptyList())
                        view!!.showRefreshProgress(false)
                    }
                }))
    }

    fun refreshBookingHistory() = loadBookingHistory(LOAD_TYPE_REFRESH)

    fun loadMoreHistoryIfEnd(itemCount: Int, lastVisibleItemPosition: Int) {
        // loadingPage <= currentPage blocks a second request while one is pending. Example: with
        // 20 rows, the last visible position at 15 or more, and currentPage and loadingPage both
        // 2, page 3 is requested. Until it arrives, loadingPage is 3 and currentPage is 2, so
        // further scrolling does nothing.
        if (!noMoreResults && loadingPage <= currentPage && lastVisibleItemPosition >= itemCount - LOAD_MORE_THRESHOLD) {
            loadingPage = currentPage + 1
            loadBookingHistory(LOAD_TYPE_MORE)
        }
    }

    companion object {

        private const val LOAD_TYPE_NORMAL = 1
        private const val LOAD_TYPE_REFRESH = 2
        private const val LOAD_TYPE_MORE = 3

        /**
         * Number of rows from the end at which the next page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 5
    }
}
