/*
 * Lets the user pick a place by typing or from the device location, and hands it back to the
 * caller. Every text change and the location row go to SearchPlacePresenter. The presenter answers
 * through showPlaceSearchItems with a flat list (history mode) or through showPlaceSearchSections
 * with grouped results (autocomplete mode), and the adapter's mode is switched before it gets the
 * data. The presenter's settings come from the intent before attachView, and detachView in
 * onDestroy ends the link. A picked result is saved to history before the activity finishes.
 */
package com.velnolor.idvroom.ui.searchplace

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.models.PlaceResultSection
import com.velnolor.idvroom.ui.BaseActivity
import com.velnolor.idvroom.utils.GPSTracker
import kotlinx.android.synthetic.main.activity_search_place.*
import javax.inject.Inject

/**
 * Place search: the text typed is searched as it changes, and the place picked goes back to the
 * caller as extras (geocoder id, place id, name, latitude and longitude) with RESULT_OK.
 */
class SearchPlaceActivity : BaseActivity(), SearchPlaceView, SearchPlaceResultsAdapter.Listener {

    /**
     * Set by activityComponent.inject in onCreate; being lateinit, any read before that call
     * throws.
     */
    @Inject
    lateinit var mPresenter: SearchPlacePresenter

    private val adapter = SearchPlaceResultsAdapter()
    /**
     * Created on the first location request and reused for later ones.
     */
    private var gpsTracker: GPSTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_place)

        // Must run before the first use of mPresenter below.
        activityComponent.inject(this)

        // Read before attachView, which loads the favorites and history at once.
        mPresenter.geocoderContextKey = intent.getStringExtra(PARAM_GEOCODER_CONTEXT_KEY)
        mPresenter.displayFavoritePlaces = intent.getBooleanExtra(PARAM_DISPLAY_FAVORITE_PLACES, true)

        // With no extra, the first row (my position) stays enabled.
        adapter.setFirstItemPositionEnabled(intent.getBooleanExtra(PARAM_ENABLE_MY_POSITION, true))
        adapter.setListener(this)
        resultsRecyclerView.layoutManager = LinearLayoutManager(this)
        resultsRecyclerView.adapter = adapter

        // 0 means no hint extra was passed, so the layout's own hint is kept.
        val fieldName = intent.getIntExtra(PARAM_FIELD_NAME, 0)
        if (fieldName != 0) {
            searchEditText.setHint(fieldName)
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Searches on every change, including when the field is cleared, always with the full
            // current text.
            override fun afterTextChanged(s: Editable) {
                mPresenter.searchPlace(s.toString())
            }
        })
        closeImageView.setOnClickListener { finish() }

        // Comes last so the first results find the adapter, the listeners and the presenter
        // settings already in place.
        mPresenter.attachView(this)
    }

    override fun showPlaceSearchItems(items: List<PlaceResultItem>) {
        adapter.setModeHistory()
        adapter.setPlaceResultItems(items)
    }

    override fun showPlaceSearchSections(sections: List<PlaceResultSection>) {
        adapter.setModeAutocomplete()
        // toMutableList gives the adapter a new list rather than the presenter's.
        adapter.setPlaceResultSections(sections.toMutableList())
    }

    /**
     * Lets the presenter check how much text the field holds, 0 when it is empty.
     */
    override fun getTextViewContentSize(): Int = searchEditText.text.length

    override fun onSuggestionClicked(item: PlaceResultItem) {
        // Saved to history first; the extras then carry the same item's ids, name and coordinates.
        mPresenter.saveSearchPlaceResultToHistory(item)
        val data = Intent()
                .putExtra(PARAM_GEOCODER_ID, item.geocoderId)
                .putExtra(PARAM_PLACE_ID, item.placeId)
                .putExtra(PARAM_PLACE_NAME, item.nameInSearchField)
                .putExtra(PARAM_PLACE_LATITUDE, item.latitude)
                .putExtra(PARAM_PLACE_LONGITUDE, item.longitude)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Without the location permission nothing happens; a failed fix goes to the presenter as no
     * location, which shows the location error.
     */
    override fun onMyLocationClicked() {
        // Asks for both location permissions; the subscriber gets one flag saying whether they
        // were granted.
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe { granted ->
                    if (granted) {
                        // Uses the tracker kept in gpsTracker, creating and storing it on the
                        // first request.
                        val tracker = gpsTracker ?: GPSTracker().also { gpsTracker = it }
                        tracker.requestLastLocation(this, object : GPSTracker.Listener {
                            override fun onLocationUpdated(location: Location) {
                                mPresenter.searchPlace(location)
                            }

                            override fun onLocationFailed(exception: Exception) {
                                // The cast picks the Location overload of searchPlace; a bare null
                                // would not tell it from the String one.
                                mPresenter.searchPlace(null as Location?)
                            }
                        })
                    }
                }
    }

    override fun onDeleteClicked(item: PlaceResultItem) {
        mPresenter.deletePlaceHistory(item)
    }

    override fun onDestroy() {
        // Detached first so the presenter stops calling this view while it is being destroyed.
        mPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Builds the start intent; without a setter the screen shows favorites, history and the
     * "my location" row.
     */
    class IntentBuilder(context: Context) {

        /**
         * One intent shared by all setters; build returns this same object, so setters called
         * after build still change it.
         */
        private val intent = Intent(context, SearchPlaceActivity::class.java)

        /**
         * A string resource id, shown as the search field's hint.
         */
        fun fieldName(@StringRes fieldName: Int): IntentBuilder {
            intent.putExtra(PARAM_FIELD_NAME, fieldName)
            return this
        }

        fun displayFavoritePlaces(displayFavoritePlaces: Boolean): IntentBuilder {
            intent.putExtra(PARAM_DISPLAY_FAVORITE_PLACES, displayFavoritePlaces)
            return this
        }

        fun enableMyPosition(enableMyPosition: Boolean): IntentBuilder {
            intent.putExtra(PARAM_ENABLE_MY_POSITION, enableMyPosition)
            return this
        }

        /**
         * Handed to the presenter as geocoderContextKey; without it getStringExtra gives null.
         */
        fun geocoderContextKey(geocoderContextKey: String): IntentBuilder {
            intent.putExtra(PARAM_GEOCODER_CONTEXT_KEY, geocoderContextKey)
            return this
        }

        fun build(): Intent = intent
    }

    companion object {
        /**
         * Keys of the start intent, read only in onCreate.
         */
        private const val PARAM_FIELD_NAME = "PARAM_FIELD_NAME"
        private const val PARAM_DISPLAY_FAVORITE_PLACES = "PARAM_DISPLAY_FAVORITE_PLACES"
        private const val PARAM_ENABLE_MY_POSITION = "PARAM_ENABLE_MY_POSITION"
        private const val PARAM_GEOCODER_CONTEXT_KEY = "PARAM_GEOCODER_CONTEXT_KEY"

        /**
         * Keys of the result extras, public so the caller can read the picked place from the
         * returned intent.
         */
        const val PARAM_GEOCODER_ID = "PARAM_GEOCODER_ID"
        const val PARAM_PLACE_ID = "PARAM_PLACE_ID"
        const val PARAM_PLACE_NAME = "PARAM_PLACE_NAME"
        const val PARAM_PLACE_LATITUDE = "PARAM_PLACE_LATITUDE"
        const val PARAM_PLACE_LONGITUDE = "PARAM_PLACE_LONGITUDE"
    }
}
