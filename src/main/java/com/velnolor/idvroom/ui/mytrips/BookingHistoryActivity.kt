/*
 * Shows the user's booking history as a paged list with pull-to-refresh, backed by an injected
 * BookingHistoryPresenter. The first page arrives through showBookings, which replaces the list or
 * shows an empty view instead. Later pages arrive through addBookings, which appends. While
 * scrolling, the activity reports the adapter's booking count and a position to the presenter,
 * which decides whether to fetch more.
 */
package com.velnolor.idvroom.ui.mytrips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.ui.BaseWhiteActivity
import kotlinx.android.synthetic.main.activity_booking_history.*
import javax.inject.Inject

class BookingHistoryActivity : BaseWhiteActivity(), BookingHistoryView, BookingListener {

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, BookingHistoryActivity::class.java)
        }

    }

    @Inject
    internal lateinit var presenter: BookingHistoryPresenter

    /**
     * Built at construction time with this activity as its BookingListener.
     */
    private var adapter = BookingHistoryAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_history)
        setTitle(R.string.trip_user_history_title)

        swipeRefreshLayout.setOnRefreshListener {
            presenter.refreshBookingHistory()
        }

        bookingsRecyclerView.adapter = adapter
        bookingsRecyclerView.isNestedScrollingEnabled = false
        val linearLayoutManager = LinearLayoutManager(this)
        bookingsRecyclerView.layoutManager = linearLayoutManager
        bookingsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Top of the first attached child, or 0 when there are none; pull-to-refresh stays
                // enabled only while the list sits at its very top, so a top of -12 disables it.
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
                val totalItemCount = adapter.bookingCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // The last visible position is halved before it is passed on, so a last visible
                // position of 9 is sent as 4.
                presenter.loadMoreHistoryIfEnd(totalItemCount, lastVisibleItem / 2)
            }
        })

        // Injection must come before attachView, and attachView comes last so the views and
        // listeners above are already in place when the presenter starts calling back.
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun showRefreshProgress(show: Boolean) {
        swipeRefreshLayout.isRefreshing = show
    }

    override fun addBookings(bookings: List<Booking>) {
        adapter.addBookings(bookings)
    }

    override fun showBookings(bookings: List<Booking>) {
        if (bookings.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            bookingsRecyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            bookingsRecyclerView.visibility = View.VISIBLE
            adapter.setBookings(bookings)
        }
    }

    override fun onBookingClicked(booking: Booking) {

    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

}
