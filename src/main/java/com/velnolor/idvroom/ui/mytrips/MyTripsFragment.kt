/*
 * Screen listing the user's trip offers and passenger bookings in two RecyclerViews, fed by
 * MyTripsPresenter through the MyTripsView calls. Attaching the presenter at the end of
 * onViewCreated starts the first load, and the presenter pushes the lists back into the adapters;
 * each list and its header hide when empty. Tapping an offer or booking opens TripActivity for a
 * result, and coming back reloads both lists, with a success message when the trip or booking was
 * deleted. The presenter is detached in onDestroyView.
 */
package com.velnolor.idvroom.ui.mytrips

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedDrawableButton
import com.velnolor.idvroom.customui.EcoSideLineTextView
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.tripoffer.models.TripOffer
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.InfoDialog
import com.velnolor.idvroom.ui.alerts.MyAlertsActivity
import com.velnolor.idvroom.ui.trip.TripActivity
import com.velnolor.idvroom.ui.trip.TripFragment

import javax.inject.Inject

class MyTripsFragment : BaseFragment(), BookingListener, MyTripsAdapter.Listener, MyTripsView {

    @Inject
    internal lateinit var presenter: MyTripsPresenter

    /**
     * Both adapters are built with this fragment as their listener, so row taps come back to
     * onTripOfferClicked and onBookingClicked.
     */
    private val myTripsAdapter = MyTripsAdapter(this)
    private val myBookingAdapter = MyBookingsAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated uses the presenter.
        activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_trips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<RecyclerView>(R.id.myTripsRecyclerView).run {
            adapter = myTripsAdapter
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }

        getView()!!.findViewById<RecyclerView>(R.id.bookingsRecyclerView).run {
            adapter = myBookingAdapter
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
        }

        // A pull refreshes without the general progress indicator; the presenter stops the spinner
        // through showRefreshProgress.
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refreshTripsAndBookings()
        }

        getView()!!.findViewById<EcoRoundedDrawableButton>(R.id.manageMyAlertEcoRoundedDrawableButton).setOnClickListener {
            startActivity(MyAlertsActivity.getStartIntent(requireContext()))
        }
        getView()!!.findViewById<EcoRoundedDrawableButton>(R.id.manageMyTripsHistory).setOnClickListener {
            // Uses REQUEST_CODE_HISTORY, which onActivityResult does not match, so returning from
            // the history screen reloads nothing.
            startActivityForResult(BookingHistoryActivity.getStartIntent(requireContext()), REQUEST_CODE_HISTORY)
        }

        // Must come after the adapters and listeners are set, because attaching starts loading and
        // the results are written into these views.
        presenter.attachView(this)
    }

    override fun showRefreshProgress(show: Boolean) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = show
    }

    override fun showTripOffers(tripOffers: List<TripOffer>) {
        myTripsAdapter.setTripOffers(tripOffers)
        // The list and its section header hide together, so an empty result leaves no bare
        // heading.
        view!!.findViewById<RecyclerView>(R.id.myTripsRecyclerView).visibility = if (tripOffers.isEmpty()) View.GONE else View.VISIBLE
        view!!.findViewById<EcoSideLineTextView>(R.id.nextTripsEcoSideLineTextView).visibility = if (tripOffers.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showBookings(bookings: List<Booking>) {
        myBookingAdapter.setBookings(bookings)
        view!!.findViewById<RecyclerView>(R.id.bookingsRecyclerView).visibility = if (bookings.isEmpty()) View.GONE else View.VISIBLE
        view!!.findViewById<EcoSideLineTextView>(R.id.bookinsEcoSideLineTextView).visibility = if (bookings.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onTripOfferClicked(tripOffer: TripOffer) {
        startActivityForResult(TripActivity.Builder(requireContext()).setTripOffer(tripOffer).build(), REQUEST_CODE_TRIP)
    }

    override fun onBookingClicked(booking: Booking) {
        // A booking still awaiting payment does not open the trip screen; it only shows an
        // informational dialog.
        if(!booking.isPaymentWaitingStatus()) {
            startActivityForResult(
                TripActivity.Builder(requireContext()).setBooking(booking).build(),
                REQUEST_CODE_BOOKING
            )
        } else {
            InfoDialog.newInstance()
                .setTitle(R.string.trip_user_dialog_awaiting_payment_title)
                .setMessage(getString(R.string.trip_user_dialog_awaiting_payment_text))
                .setConfirmText(R.string.trip_user_dialog_awaiting_payment_button)
                .show(requireFragmentManager(), "paymentWaitingBookingDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Any result from the trip screen reloads both lists, whatever the result code.
        if (requestCode == REQUEST_CODE_TRIP) {
            when (resultCode) {
                // Only a removed trip shows a success message here.
                TripFragment.RESULT_CODE_TRIP_DELETED -> {
                    showSuccess(R.string.trip_detail_removal_message_success)
                }
            }

            presenter.loadTripsAndBookings()
        } else if (requestCode == REQUEST_CODE_BOOKING) {

            when (resultCode) {
                TripFragment.RESULT_CODE_BOOKING_DELETED -> {
                    showSuccess(R.string.trip_detail_booking_cancelling_message_success)
                }
            }

            presenter.loadTripsAndBookings()
        }
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated, so each created view is attached once and
        // released here, before super.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {

        /**
         * Distinct codes let onActivityResult tell which screen returned: 28 is an offer, 29 a
         * booking, 30 the history.
         */
        private const val REQUEST_CODE_TRIP = 28
        private const val REQUEST_CODE_BOOKING = 29
        private const val REQUEST_CODE_HISTORY = 30

        @JvmStatic
        fun newInstance(): MyTripsFragment = MyTripsFragment()
    }
}
