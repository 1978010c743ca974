/*
 * Runs the trip booking screen. It reads a trip instance and a search view model from its
 * arguments, hands them to an injected presenter, and draws what the presenter sends back through
 * the TripBookingView callbacks: seat count, week label, weekday times and their styling, and
 * button state. Taps on the seat, weekday, continue and confirm controls go to the presenter,
 * which calls back to open another activity. The presenter must be injected in onCreate and
 * attached in onViewCreated before onResume passes the arguments, and every callback uses view!!,
 * so it only works while the fragment's view exists.
 */
package com.velnolor.idvroom.ui.booking

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoDayView
import com.velnolor.idvroom.customui.EcoWeeklySchedule
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity
import com.velnolor.idvroom.ui.searchresults.SearchResultsActivity
import org.parceler.Parcels
import javax.inject.Inject

class TripBookingFragment : BaseFragment(), TripBookingView {

    companion object {
        @JvmStatic
        fun newInstance(tripInstance: TripInstance, searchViewModel: SearchViewModel): TripBookingFragment {
            val tripBookingFragment = TripBookingFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAM_TRIP_INSTANCE", Parcels.wrap<TripInstance>(tripInstance))
            bundle.putParcelable("PARAM_SEARCH_VIEW_MODEL", Parcels.wrap<SearchViewModel>(searchViewModel))
            tripBookingFragment.arguments = bundle
            return tripBookingFragment
        }
    }

    @Inject
    internal lateinit var presenter: TripBookingPresenter

    /**
     * Lazy because requireContext throws before the fragment is attached; the !! turns a missing
     * resource into an exception on first use.
     */
    private val activeBackground: Drawable by lazy { ContextCompat.getDrawable(requireContext(),R.drawable.background_primary_with_border)!! }
    private val inactiveBackground: Drawable by lazy { ContextCompat.getDrawable(requireContext(),R.drawable.background_white_border_grey)!! }
    private val disabledBackground: Drawable by lazy { ContextCompat.getDrawable(requireContext(),R.color.color_scale_very_very_light_dark)!! }
    private val activeTextColor: Int by lazy { ContextCompat.getColor(requireContext(),android.R.color.white) }
    private val inactiveTextColor: Int by lazy { ContextCompat.getColor(requireContext(),R.color.color_scale_dark_alternative) }
    /**
     * Zero means no color has been captured yet; showWeekday fills it once from the first weekday
     * it shows.
     */
    private var defaultTextColor: Int = 0


    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is only set if activityComponent is non-null here; onViewCreated uses it
        // right after.
        activityComponent?.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_trip_booking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        initViewListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so initBooking gets the same arguments again each time the screen
        // returns. initUi queries the presenter, so it follows initData. Setting the listeners
        // again replaces those set in onViewCreated.
        initData()
        initUi()
        initViewListeners()
    }

    /**
     * View implementation
     */

    override fun showSeats(seats: Int) {
        view!!.findViewById<TextView>(R.id.placeView).text = seats.toString()
    }

    override fun updateWeekLabel(firstDay: String, lastDay: String) {
        view!!.findViewById<TextView>(R.id.weekOfText).text =
                getString(R.string.trip_booking_weekOf_label, firstDay, lastDay)
    }

    override fun hideWeekday(weekday: Int) {
        val weekdayView = findWeekdayView(weekday)
        // Clears the time, greys the cell and drops its listener, so presenter.onWeekdayClicked no
        // longer fires for this weekday.
        weekdayView.findViewById<TextView>(R.id.timeTextView).text = ""
        weekdayView.findViewById<TextView>(R.id.timeTextView).background = disabledBackground
        weekdayView.setOnClickListener(null)
    }

    override fun toggleWarningWeekday(weekday: Int, isWarning: Boolean) {
        val weekdayView = findWeekdayView(weekday)

        // A warned day gets the same grey background as a hidden day but keeps its click listener.
        // In both branches the text goes to the inactive color.
        if(isWarning) weekdayView.findViewById<TextView>(R.id.timeTextView).background = disabledBackground
        else weekdayView.findViewById<TextView>(R.id.timeTextView).background = inactiveBackground
        weekdayView.findViewById<TextView>(R.id.timeTextView).setTextColor(inactiveTextColor)

        // The warning message is shared by all weekdays, so the most recent call decides whether
        // it is shown.
        showWarningMessage(isWarning)
    }

    override fun toggleActivateWeekday(weekday: Int, isActive: Boolean) {
        val weekdayView = findWeekdayView(weekday)

        if (isActive) {
            weekdayView.findViewById<TextView>(R.id.timeTextView).background = activeBackground
            weekdayView.findViewById<TextView>(R.id.timeTextView).setTextColor(activeTextColor)
        } else {
            weekdayView.findViewById<TextView>(R.id.timeTextView).background = inactiveBackground
            weekdayView.findViewById<TextView>(R.id.timeTextView).setTextColor(inactiveTextColor)
        }
    }

    override fun showWeekday(weekday: Int, time: String) {
        // Sets the time and ties the cell's click to this weekday number, so the presenter learns
        // which day was tapped.
        view!!.findViewById<EcoWeeklySchedule>(R.id.weeklyScheduleView)
            .setTimetoWeekday(weekday, time)

        view!!.findViewById<EcoWeeklySchedule>(R.id.weeklyScheduleView)
            .findWeekday(weekday)
            .setOnClickListener { presenter.onWeekdayClicked(weekday) }

        // Only the first weekday shown sets the color; later calls skip this because the field is
        // no longer zero.
        if(defaultTextColor == 0) {
            val weekdayView = findWeekdayView(weekday)
            defaultTextColor = weekdayView.findViewById<TextView>(R.id.timeTextView).currentTextColor
        }
    }

    override fun showWarningMessage(isWarning: Boolean) {
        view!!.findViewById<TextView>(R.id.unavailableSeatsText).visibility =
                if (isWarning) View.VISIBLE else View.GONE
    }

    override fun showSearchTripView(tripInstance: TripInstance, searchViewModel: SearchViewModel) {
        startActivity(SimpleSearchTripActivity.Builder(requireContext())
                .tripInstance(tripInstance)
                .searchViewModel(searchViewModel)
                .build())
    }

    override fun showSearchResultView(searchViewModel: SearchViewModel, isReturnTrip: Boolean) {
        startActivity(SearchResultsActivity.getStartIntent(requireContext(), searchViewModel, isReturnTrip))
    }

    override fun showCartView(cart: Cart, expired: Boolean) {
        startActivity(BookingActivity.getStartIntent(requireContext(), cart, expired))
    }

    override fun activateButtons(activate: Boolean, regularTrip: Boolean) {
        // With regularTrip false the confirm button keeps whatever enabled state it already
        // had.
        if (regularTrip) view!!.findViewById<Button>(R.id.confirmButton).isEnabled = activate
    }


    /**
     * Private methods
     */

    private fun findWeekdayView(weekday: Int): EcoDayView {
        // Weekday cells are matched by tag equal to the boxed weekday Int. If no cell has that
        // tag, findViewWithTag returns null into a non-null return type, and this throws.
        return view!!.findViewById<EcoWeeklySchedule>(R.id.weeklyScheduleView)
            .findViewWithTag(weekday)
    }

    private fun initData() {
        val args = arguments
        // With no arguments, initBooking is not called and the presenter keeps whatever state it
        // already had.
        if (args != null) {
            val tripInstance = Parcels.unwrap<TripInstance>(args.getParcelable("PARAM_TRIP_INSTANCE"))
            val searchViewModel = Parcels.unwrap<SearchViewModel>(args.getParcelable("PARAM_SEARCH_VIEW_MODEL"))
            presenter.initBooking(tripInstance, searchViewModel)
        }
    }

    private fun initUi() {
        val continueButton = view!!.findViewById<Button>(R.id.continueBookingsButton)
        // The continue button is hidden only in a return search that is still on the one-way step.
        // For example, return search with one-way step true gives GONE, and every other case gives
        // VISIBLE.
        continueButton.visibility = when {
            presenter.isInReturnSearch() -> when {
                presenter.isInOnewayStep() -> View.GONE
                else -> View.VISIBLE
            }
            else -> View.VISIBLE
        }

        // This is the case where a return search has moved past the one-way step; the button then
        // offers booking another trip.
        if (presenter.isInReturnSearch() && presenter.isInOnewayStep().not()) {
            continueButton.text = getString(R.string.trip_booking_book_anotherTrip_button)
        }

        // OR-ing the flag keeps the underline even though this runs on every resume.
        continueButton.paintFlags = continueButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        if (presenter.isInReturnSearch()) {
            // Only return searches relabel confirm: the one-way step leads on to the return trip,
            // and the later step finalizes.
            view!!.findViewById<Button>(R.id.confirmButton).text = when {
                presenter.isInOnewayStep() -> getString(R.string.trip_booking_return_trip_button)
                else -> getString(R.string.trip_booking_finalize_button)
            }
        }

        when {
            // For a regular trip, confirm stays as it is until activateButtons sets it. Any other
            // trip hides the regular-trip layout and enables confirm.
            presenter.isRegularTrip() -> view!!.findViewById<LinearLayout>(R.id.regularTripLayout).visibility = View.VISIBLE
            else -> {
                view!!.findViewById<LinearLayout>(R.id.regularTripLayout).visibility = View.GONE
                view!!.findViewById<Button>(R.id.confirmButton).isEnabled  = true
            }
        }
    }

    private fun initViewListeners() {
        view!!.findViewById<TextView>(R.id.minusView)
            .setOnClickListener { presenter.decrementSeat() }

        view!!.findViewById<TextView>(R.id.plusView)
            .setOnClickListener { presenter.incrementSeat() }

        // Both buttons call save; the flag tells the presenter whether the user wants to keep
        // booking or to finish.
        view!!.findViewById<Button>(R.id.continueBookingsButton)
            .setOnClickListener { presenter.save(continueBookings = true) }

        view!!.findViewById<Button>(R.id.confirmButton)
            .setOnClickListener{ presenter.save(continueBookings = false) }
    }
}
