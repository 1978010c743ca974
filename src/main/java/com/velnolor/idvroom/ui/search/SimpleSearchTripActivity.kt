/*
 * Hosts the simple trip search screen. The nested Builder turns optional criteria into Intent
 * extras. On first creation the activity reads the same extras back and hands each one present to
 * SimpleSearchTripFragment.Builder, then places that fragment in the container. The companion keys
 * tie both sides together: a value written by a Builder method is read under the same key. Back
 * and the toolbar home arrow both finish the activity.
 */
package com.velnolor.idvroom.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PlaceIdvroom
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseWhiteActivity

import java.util.Date

import org.parceler.Parcels

class SimpleSearchTripActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        title = resources.getString(R.string.trip_search_title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would drop its state.
        if (null == savedInstanceState) {
            showSimpleSearchFragment()
        }
    }

    override fun onBackPressed() {
        // Closes the activity directly without going through the default back handling.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            finish()
        }
        // The superclass result is still returned after finish() for the home item and for any
        // other item.
        return super.onOptionsItemSelected(item)
    }

    private fun showSimpleSearchFragment() {
        val fragmentBuilder = SimpleSearchTripFragment.Builder()

        // Extras are Parceler wrappers; Parcels.unwrap unwraps them, and missing extras leave the builder
        // field unset.
        val departurePlace: PlaceIdvroom? = Parcels.unwrap(intent.getParcelableExtra(PARAM_DEPARTURE_PLACE))
        departurePlace?.run { fragmentBuilder.departurePlace(this)}

        val arrivalPlace: PlaceIdvroom? = Parcels.unwrap(intent.getParcelableExtra(PARAM_ARRIVAL_PLACE))
        arrivalPlace?.run { fragmentBuilder.arrivalPlace(this)}

        val communityId = intent.getStringExtra(PARAM_COMMUNITY_ID)
        communityId?.run { fragmentBuilder.communityId(this)}

        // 0 is the default when the extra is absent, so a Date at epoch millisecond 0 is treated
        // as no date.
        val date = intent.getLongExtra(PARAM_DATE, 0)
        if (0L != date) {
            fragmentBuilder.date(Date(date))
        }

        val tripInstance: TripInstance? = Parcels.unwrap(intent.getParcelableExtra(PARAM_TRIP_INSTANCE))
        tripInstance?.run { fragmentBuilder.tripInstance(this)}

        val searchViewModel: SearchViewModel? = Parcels.unwrap(intent.getParcelableExtra(PARAM_SEARCH_VIEW_MODEL))
        // The SearchViewModel extra written by Builder.searchViewModel reaches the fragment as its
        // search criteria.
        searchViewModel?.run { fragmentBuilder.searchCriteria(this)}

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragmentBuilder.build())
                .commit()
    }

    class Builder(context: Context) {

        /**
         * One Intent aimed at this activity. Every builder call adds to it in place.
         */
        private val intent: Intent = Intent(context, SimpleSearchTripActivity::class.java)

        fun departurePlace(departurePlace: PlaceIdvroom?) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_DEPARTURE_PLACE, Parcels.wrap(departurePlace))
            return this
        }

        fun arrivalPlace(arrivalPlace: PlaceIdvroom?) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_ARRIVAL_PLACE, Parcels.wrap(arrivalPlace))
            return this
        }

        fun communityId(communityId: String?) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_COMMUNITY_ID, communityId)
            return this
        }

        fun date(date: Date?) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_DATE, date?.time)
            return this
        }

        fun tripInstance(tripInstance: TripInstance?) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_TRIP_INSTANCE, Parcels.wrap(tripInstance))
            return this
        }

        /**
         * Unlike the other setters, this one takes a non-null model.
         */
        fun searchViewModel(searchViewModel: SearchViewModel) : SimpleSearchTripActivity.Builder {
            intent.putExtra(PARAM_SEARCH_VIEW_MODEL, Parcels.wrap(searchViewModel))
            return this
        }

        /**
         * Returns the same Intent instance, so further builder calls after build() still change
         * it.
         */
        fun build(): Intent {
            return intent
        }
    }

    companion object {
        const val PARAM_DEPARTURE_PLACE = "PARAM_DEPARTURE_PLACE"
        const val PARAM_ARRIVAL_PLACE = "PARAM_ARRIVAL_PLACE"
        const val PARAM_COMMUNITY_ID = "PARAM_COMMUNITY_ID"
        const val PARAM_DATE = "PARAM_DATE"
        const val PARAM_TRIP_INSTANCE = "PARAM_TRIP_INSTANCE"
        const val PARAM_SEARCH_VIEW_MODEL = "PARAM_SEARCH_VIEW_MODEL"
    }
}
