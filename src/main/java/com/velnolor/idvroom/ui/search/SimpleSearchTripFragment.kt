/*
 * Lets the user pick departure and arrival places, choose a one-way or return trip, set dates and
 * times, and start a trip search, while an injected presenter holds the search state and calls
 * back through the view methods here. Places come back from SearchPlaceActivity through
 * onActivityResult and are handed to the presenter. Date and time fields are filled by two shared
 * picker dialogs that route each picked value back to the field that opened them, through a
 * listener map keyed by field. On search, the text of the visible date and time fields is parsed
 * into Date values and given to the presenter before it is told to search. The presenter is
 * attached in onViewCreated before any state is restored, and it is detached in onDestroyView.
 */
package com.velnolor.idvroom.ui.search

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.idvroom.models.PlaceIdvroom
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.searchplace.SearchPlaceActivity
import com.velnolor.idvroom.ui.searchresults.SearchResultsActivity
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_search_trip.*
import kotlinx.android.synthetic.main.fragment_search_trip.view.*
import org.parceler.Parcels
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class SimpleSearchTripFragment : BaseFragment(), SearchHistoryAdapter.Listener, SimpleSearchTripView {

    companion object {
        /**
         * The two place codes tell onActivityResult which field a returned place belongs to; the
         * trip code marks a return from the results screen.
         */
        const val SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE = 70
        const val SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE = 71
        const val SEARCH_TRIP_ACTIVITY_REQUEST_CODE = 50
    }

    /**
     * Injected in onCreate, so it must be set before onViewCreated attaches and restores it.
     */
    @Inject internal lateinit var presenter: SimpleSearchTripPresenter
    /**
     * One dialog instance serves all three date fields; setTargetView picks the field before each
     * show.
     */
    private val tripDatePickerDialog: DateDialog by lazy { DateDialog() }
    /**
     * One instance serves all three time fields, in the same way as the date dialog.
     */
    private val tripTimePickerDialog: TimeDialog by lazy { TimeDialog() }
    /**
     * The same formatter writes the displayed text and parses it back in toDate, so text set by
     * updateDateView round-trips; it is lazy because getString needs an attached context.
     */
    private val tripDateFormat by lazy { SimpleDateFormat(getString(R.string.common_format_date), Locale.getDefault()) }
    private val tripTimeFormat by lazy { SimpleDateFormat(getString(R.string.common_format_time), Locale.getDefault()) }
    private var departureDateTime: Date = Date()
    private var arrivalDateTime: Date = departureDateTime
    /**
     * Created with the fragment and reattached to the recycler view in every onViewCreated.
     */
    private var searchHistoryAdapter = SearchHistoryAdapter()
    /**
     * Lazy because requireContext needs the fragment attached; the duration is forced to 500 ms,
     * and one instance is shared by both date/time layouts.
     */
    private val fadeAnimation: Animation by lazy {
        val fadeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fadein_animation)
        fadeAnimation.duration = 500
        fadeAnimation
    }

    /**
     * Collects values into a Bundle that becomes the fragment's arguments, which onViewCreated
     * passes to presenter.restoreState when there is no saved state.
     */
    class Builder {
        private val args = Bundle()

        fun departurePlace(departurePlace: PlaceIdvroom): Builder {
            // The place is converted to a PlaceResultItem and then wrapped with Parceler so it
            // fits in the Bundle.
            args.putParcelable("PARAM_DEPARTURE_PLACE", Parcels.wrap(PlaceResultItem(departurePlace)))
            return this
        }

        fun arrivalPlace(arrivalPlace: PlaceIdvroom): Builder {
            args.putParcelable("PARAM_ARRIVAL_PLACE", Parcels.wrap(PlaceResultItem(arrivalPlace)))
            return this
        }

        fun communityId(communityId: String): Builder {
            args.putString("PARAM_COMMUNITY_ID", communityId)
            return this
        }

        fun date(date: Date): Builder {
            // Stored as epoch milliseconds.
            args.putLong("PARAM_DATE", date.time)
            return this
        }

        fun tripInstance(tripInstance: TripInstance): Builder {
            args.putParcelable("PARAM_TRIP_INSTANCE", Parcels.wrap(tripInstance))
            return this
        }

        fun searchCriteria(searchViewModel: SearchViewModel?): Builder {
            // A null model leaves the key absent rather than storing anything.
            if (searchViewModel != null) args.putParcelable("PARAM_SEARCH_VIEW_MODEL", Parcels.wrap(searchViewModel))
            return this
        }

        fun build(): SimpleSearchTripFragment {
            val fragment = SimpleSearchTripFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses the presenter.
        getActivityComponent()?.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_trip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter keeps its list across view recreation; only the view wiring is redone here.
        view.historyRecyclerView.adapter = searchHistoryAdapter
        view.historyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        view.historyRecyclerView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))

        // Attached before restoreState so the presenter can call back into the view while
        // restoring.
        presenter.attachView(this)
        // Saved state wins over builder arguments, so after a configuration change the arguments
        // are not applied again; with neither, nothing is restored.
        when {
            savedInstanceState != null -> presenter.restoreState(savedInstanceState)
            arguments != null -> presenter.restoreState(arguments!!)
        }

        initListeners()
        // Syncs the presenter's trip type with whichever radio button is checked at this point.
        updateSearchType()
    }

    private fun initListeners() {
        // Both the container and the text field open the place search, so a tap on either works.
        arrayOf(startFromLayout, startFromTextView).forEach {
            it.setOnClickListener {
                onDepartureLayoutClicked()
            }
        }
        arrayOf(arrivalAtLayout, arrivalAtTextView).forEach {
            it.setOnClickListener {
                onArrivalLayoutClicked()
            }
        }

        searchButton.setOnClickListener {
            onSearchButtonClicked()
        }
        returnTripRadioButton.setOnClickListener {
            onReturnTripRadioChecked()
        }
        onewayTripRadioButton.setOnClickListener {
            onOnewayTripRadioChecked()
        }

        // Each date field and its parent view open the picker for that field; the parent is cast
        // to View.
        arrayOf(onewayDateTextView, returnDepartureDateTextView, returnArrivalDateTextView).forEach { editText ->
            arrayOf(editText, editText.parent as View).forEach { view ->
                view.setOnClickListener {
                    showDateSelectionDialog(editText)
                }
            }
        }
        arrayOf(onewayTimeTextView, returnDepartureTimeTextView, returnArrivalTimeTextView).forEach { editText ->
            arrayOf(editText, editText.parent as View).forEach { view ->
                view.setOnClickListener {
                    showTimeSelectionDialog(editText)
                }
            }
        }

        // Routes history item taps to onSearchHistoryItemClicked.
        searchHistoryAdapter.setListener(this)
    }

    override fun updateSearchType() {
        // Uses view!!, so it throws if called while the fragment has no view.
        if (view!!.returnTripRadioButton.isChecked) {
            presenter.setReturnType()
        } else {
            presenter.setOnewayType()
        }
    }

    override fun showSearchHistory(searchHistoryList: List<Pair<PlaceResultItem, PlaceResultItem>>) {
        // The title, icon and card show only for a non-empty list; a null list counts as empty.
        view!!.historyTitleTextView.visibility = if (!ListUtils.isEmptyOrNull(searchHistoryList)) View.VISIBLE else View.GONE
        view!!.historyTitleImageView.visibility = if (!ListUtils.isEmptyOrNull(searchHistoryList)) View.VISIBLE else View.GONE
        view!!.historyCardView.visibility = if (ListUtils.isEmptyOrNull(searchHistoryList)) View.GONE else View.VISIBLE
        searchHistoryAdapter.setSearchHistoryList(searchHistoryList)
        // scroll
        view!!.scrollView.fullScroll(View.FOCUS_UP)
    }

    override fun showStartPlace(placeItem: PlaceResultItem?) {
        // A null place leaves the field as it is.
        placeItem?.let {
            view!!.startFromTextView.setText(placeItem.nameInSearchField, TextView.BufferType.EDITABLE)
        }
    }

    override fun showArrivalPlace(placeItem: PlaceResultItem?) {
        placeItem?.let {
            view!!.arrivalAtTextView.setText(placeItem.nameInSearchField)
            view!!.arrivalAtTextView.setText(placeItem.nameInSearchField, TextView.BufferType.EDITABLE)
        }
    }

    override fun showStartPlaceError(stringResId: Int) {
        // Shows an inline error on the field; it is cleared when a place is picked or a history
        // item is chosen.
        view!!.startFromTextView.error = getString(stringResId)
    }

    override fun showArrivalPlaceError(stringResId: Int) {
        view!!.arrivalAtTextView.error = getString(stringResId)
    }

    /**
     * Each field's hint becomes today's date or time, which getDateTimeFromView falls back to for
     * an empty field. Each field also registers a listener that formats a picked value into that
     * same field.
     */
    override fun initDateTimeViews() {
        val now = Date()
        arrayOf(view!!.onewayDateTextView, view!!.returnDepartureDateTextView, view!!.returnArrivalDateTextView).forEach {
            it.hint = tripDateFormat.format(now)
            tripDatePickerDialog.addViewListener(it) { d ->
                updateDateView(d, it)
            }
        }
        arrayOf(view!!.onewayTimeTextView, view!!.returnDepartureTimeTextView, view!!.returnArrivalTimeTextView).forEach {
            it.hint = tripTimeFormat.format(now)
            tripTimePickerDialog.addViewListener(it) { d ->
                updateTimeView(d, it)
            }
        }
    }

    override fun showOnewayDate(date: Date) {
        updateDateView(date, view!!.onewayDateTextView)
    }

    override fun showOnewayTime(date: Date) {
        updateTimeView(date, view!!.onewayTimeTextView)
    }

    override fun showDepartureDate(date: Date) {
        updateDateView(date, view!!.returnDepartureDateTextView)
    }

    override fun showDepartureTime(date: Date) {
        updateTimeView(date, view!!.returnDepartureTimeTextView)
    }

    override fun showArrivalDate(date: Date) {
        updateDateView(date, view!!.returnArrivalDateTextView)
    }

    override fun showArrivalTime(date: Date) {
        updateTimeView(date, view!!.returnArrivalTimeTextView)
    }

    /**
     * Example: an empty date field whose hint is today's date yields that hint, so the picker
     * opens on today.
     */
    private fun getDateTimeFromView(view: TextView): String {
        return if (view.text.isNotBlank()) view.text.toString() else view.hint.toString()
    }

    private fun showDateSelectionDialog(view: TextView) {
        // The isAdded check keeps a double tap from adding the shared dialog instance a second
        // time.
        if (!tripDatePickerDialog.isAdded) {
            // With an empty time, toDate returns midnight of the shown date; the !! relies on the
            // text or hint being non-blank.
            tripDatePickerDialog.setDate(toDate(getDateTimeFromView(view), "")!!)
                    .setTargetView(view)
                    .show(requireFragmentManager(), "DatePickerDialog_$view")
        }
    }

    private fun showTimeSelectionDialog(view: TextView) {
        if (!tripTimePickerDialog.isAdded) {
            // Seeds the time picker with today's date plus the field's time; for a field showing
            // 08:30, the picker opens at 08:30.
            tripTimePickerDialog.setDate(toDate(tripDateFormat.format(Date()), getDateTimeFromView(view))!!)
                    .setTargetView(view)
                    .show(requireFragmentManager(), "TimePickerDialog_$view")
        }
    }

    override fun showSearchResultsScreen(searchViewModel: SearchViewModel) {
        // Without a community id, the results screen opens for a result; with one, the criteria go
        // back to the calling activity as RESULT_OK and the activity finishes.
        if (searchViewModel.communityId == null) {
            startActivityForResult(SearchResultsActivity.getStartIntent(requireActivity(), searchViewModel, false), SEARCH_TRIP_ACTIVITY_REQUEST_CODE)
        } else {
            requireActivity().apply {
                setResult(Activity.RESULT_OK, SimpleSearchTripActivity.Builder(requireContext())
                        .searchViewModel(searchViewModel)
                        .build())
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data for a place request builds a place; cancelled results
        // are ignored.
        if (data != null && resultCode == Activity.RESULT_OK && (requestCode == SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE || requestCode == SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE)) {
            val place = PlaceResultItem(
                    data.getStringExtra(SearchPlaceActivity.PARAM_GEOCODER_ID),
                    data.getStringExtra(SearchPlaceActivity.PARAM_PLACE_NAME))
            // Missing coordinate extras default to 0.0.
            place.latitude = data.getDoubleExtra(SearchPlaceActivity.PARAM_PLACE_LATITUDE, 0.0)
            place.longitude = data.getDoubleExtra(SearchPlaceActivity.PARAM_PLACE_LONGITUDE, 0.0)

            if (requestCode == SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE) {
                // The old error is cleared before the presenter receives the new place.
                view!!.startFromTextView.error = null
                presenter.onDeparturePlaceChanged(place)
            } else {
                view!!.arrivalAtTextView.error = null
                presenter.onArrivalPlaceChanged(place)
            }
        } else if (requestCode == SEARCH_TRIP_ACTIVITY_REQUEST_CODE && resultCode == SearchResultsActivity.RESULT_ERROR) {
            // the selected trip is no longer available
            showError(R.string.trip_result_show_error)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle that onViewCreated passes back to
        // restoreState.
        presenter.saveState(outState)
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling methods that use view!!.
        presenter.detachView()
        super.onDestroyView()
    }

    private fun onDepartureLayoutClicked() {
        startActivityForResult(SearchPlaceActivity.IntentBuilder(requireActivity())
                .fieldName(R.string.trip_search_departure_place_hint)
                .build(), SEARCH_START_PLACE_ACTIVITY_REQUEST_CODE)
        // Called right after starting the activity so these enter and exit animations apply to
        // that transition.
        requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    private fun onArrivalLayoutClicked() {
        startActivityForResult(SearchPlaceActivity.IntentBuilder(requireActivity())
                .fieldName(R.string.trip_search_arrival_place_hint)
                .build(), SEARCH_END_PLACE_ACTIVITY_REQUEST_CODE)
        requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    /**
     * Combines a date string and a time string into one Date. Date text alone gives that day at
     * 00:00:00. Adding the time text "14:20" gives that day at 14:20. Time text alone gives today
     * at 14:20 with seconds zeroed. Both blank gives null. Text that does not match the formats
     * makes parse throw.
     */
    private fun toDate(tripDate: String, tripTime: String): Date? {
        var selectedTripDate: Calendar? = null
        var selectedTripTime: Calendar? = null
        if (tripDate.isNotBlank()) {
            selectedTripDate = DateUtils.getCalendar(tripDateFormat.parse(tripDate))
            // Clears the time of day so a date-only value means midnight.
            selectedTripDate[Calendar.SECOND] = 0
            selectedTripDate[Calendar.HOUR_OF_DAY] = 0
            selectedTripDate[Calendar.MINUTE] = 0
        }

        if (tripTime.isNotBlank()) {
            selectedTripTime = DateUtils.getCalendar(tripTimeFormat.parse(tripTime))
        }

        if (selectedTripTime != null) {
            if (selectedTripDate == null) {
                // With no date, today is used, and the current hour and minute are overwritten
                // just below; milliseconds are not cleared.
                selectedTripDate = DateUtils.getCalendar(Date())
                selectedTripDate[Calendar.SECOND] = 0
            }
            // Only hour and minute are copied from the parsed time; its date part is ignored.
            selectedTripDate!![Calendar.HOUR_OF_DAY] = selectedTripTime[Calendar.HOUR_OF_DAY]
            selectedTripDate[Calendar.MINUTE] = selectedTripTime[Calendar.MINUTE]
        }

        return selectedTripDate?.time
    }

    private fun onSearchButtonClicked() {
        // Refreshes the trip type so the dates read below come from the layout that is in use.
        updateSearchType()

        // A return trip sets both dates; one-way sets only departure. Raw text is read here, not
        // hints, so an untouched field gives null.
        if (view!!.returnTripRadioButton.isChecked) {
            presenter.setDepartureDate(toDate(view!!.returnDepartureDateTextView.text.toString(), view!!.returnDepartureTimeTextView.text.toString()))
            presenter.setArrivalDate(toDate(view!!.returnArrivalDateTextView.text.toString(), view!!.returnArrivalTimeTextView.text.toString()))
        } else {
            presenter.setDepartureDate(toDate(view!!.onewayDateTextView.text.toString(), view!!.onewayTimeTextView.text.toString()))
        }

        // Must come after the dates are set, so the search uses them.
        presenter.onSearchButtonClicked()
    }

    private fun onOnewayTripRadioChecked() {
        // The other layout is hidden and this one fades in, so only one set of date fields is
        // visible at a time.
        view!!.returnDateTimeLayout.visibility = View.GONE

        view!!.onewayDateTimeLayout.apply {
            startAnimation(fadeAnimation)
            visibility = View.VISIBLE
        }
        presenter.setOnewayType()
    }

    private fun onReturnTripRadioChecked() {
        view!!.onewayDateTimeLayout.visibility = View.GONE

        view!!.returnDateTimeLayout.apply {
            startAnimation(fadeAnimation)
            visibility = View.VISIBLE
        }
        presenter.setReturnType()
    }

    /**
     * A null date leaves the field unchanged; this is also the callback that the date dialog
     * listeners call.
     */
    fun updateDateView(date: Date?, updatedDateTextView: TextView) {
        date?.let {
            updatedDateTextView.text = tripDateFormat.format(date)
        }
    }

    fun updateTimeView(time: Date?, updatedTimeTextView: TextView) {
        time?.let {
            updatedTimeTextView.text = tripTimeFormat.format(time)
        }
    }

    override fun onSearchHistoryItemClicked(searchHistory: Pair<PlaceResultItem, PlaceResultItem>) {
        // Both errors are cleared because a history item supplies both places.
        view!!.startFromTextView.error = null
        view!!.arrivalAtTextView.error = null
        presenter.onSearchHistoryItemClicked(searchHistory)
    }

    /**
     * Opens on the hour and minute of tripDate, or on the current time if there is none. On set,
     * it writes the picked hour and minute into tripDate itself, passes tripDate to the target
     * field's listener and dismisses.
     */
    class TimeDialog : DateTimeDialog() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val calendar = Calendar.getInstance(TimeZone.getDefault())

            // CUSTOM HOUR AND MINUTE IF WE WANT TO CHANGE TRIP TIME
            val currentHour: Int
            val currentMinute: Int
            if (tripDate != null) {
                currentHour = tripDate!!.hours
                currentMinute = tripDate!!.minutes
            } else {
                currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                currentMinute = calendar.get(Calendar.MINUTE)
            }

            return TimePickerDialog(requireActivity(), TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour ->
                if (tripDate == null) {
                    tripDate = Date()
                }
                tripDate!!.hours = hourOfDay
                tripDate!!.minutes = minuteOfHour

                targetView?.let { executeListener(tripDate!!, it) }
                dismiss()
            }, currentHour, currentMinute, DateFormat.is24HourFormat(requireActivity()))
        }
    }

    /**
     * Opens on tripDate's day, or on today if there is none. On set, it builds a new Calendar with
     * the picked year, month and day, which keeps the current time of day, and passes it to the
     * target field's listener.
     */
    class DateDialog : DateTimeDialog() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            val currentYear: Int
            val currentMonth: Int
            val currentDay: Int

            // CUSTOM DATE IF WE WANT TO CHANGE TRIP DATE
            if (tripDate != null) {
                calendar.time = tripDate
            }
            currentYear = calendar[Calendar.YEAR]
            currentMonth = calendar[Calendar.MONTH]
            currentDay = calendar[Calendar.DAY_OF_MONTH]

            return DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // Calls Calendar.set(year, month, day); the month is zero-based, the same as the
                // picker gives it.
                calendar[year, month] = dayOfMonth
                targetView?.let { executeListener(calendar.time, it) }
                dismiss()
            }, currentYear, currentMonth, currentDay)
        }
    }

    /**
     * Shared base for both pickers: setDate and setTargetView must be called before show, and
     * results are delivered through listeners that initDateTimeViews registers for each field.
     */
    abstract class DateTimeDialog : DialogFragment() {
        protected var targetView: View? = null
        protected var tripDate: Date? = null
        /**
         * Keyed by field; a target with no registered listener receives nothing.
         */
        protected val listeners = mutableMapOf<TextView, (Date) -> Unit>()

        fun setDate(date: Date): DateTimeDialog {
            tripDate = date
            return this
        }

        fun setTargetView(view: TextView): DateTimeDialog {
            this.targetView = view
            return this
        }

        fun addViewListener(view: TextView, action: ((date: Date) -> Unit)) {
            // Registering the same view again replaces its listener, so repeated calls to
            // initDateTimeViews do not stack callbacks.
            this.listeners[view] = action
        }

        protected fun executeListener(date: Date, targetView: View) {
            this.listeners[targetView]?.invoke(date)
        }
    }
}
