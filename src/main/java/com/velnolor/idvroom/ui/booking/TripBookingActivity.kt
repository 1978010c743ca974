/*
 * Hosts the trip booking screen. It is started through getStartIntent with a trip instance and a
 * search model wrapped by Parceler, unwraps both extras, and adds a TripBookingFragment to the
 * container. The extras are read again each time the container is found empty on resume. Back, the
 * home item and the close menu item all finish the activity directly.
 */
package com.velnolor.idvroom.ui.booking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.Menu
import android.view.MenuItem

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.search.SearchViewModel

import org.parceler.Parcels

class TripBookingActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        title = getString(R.string.trip_booking_title)
    }

    /**
     * Runs on every resume; a fragment is added only when the container is still empty.
     */
    override fun onResume() {
        super.onResume()
        if (supportFragmentManager.findFragmentById(R.id.container) == null) initUi()
    }

    override fun onBackPressed() {
        // Finishing here skips the fragment back stack, so back leaves the whole booking screen at
        // once instead of first removing the fragment and leaving an empty container.
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_book_trip, menu)

        val close = menu.findItem(R.id.close)
        // The icon is wrapped so it can be tinted, then colored with primary_ultra_dark.
        DrawableCompat.setTint(DrawableCompat.wrap(close.icon), ContextCompat.getColor(this, R.color.primary_ultra_dark))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.home, R.id.close -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun initUi() {
        val instance = Parcels.unwrap<TripInstance>(intent.getParcelableExtra(PARAM_TRIP_INSTANCE))
        val model = Parcels.unwrap<SearchViewModel>(intent.getParcelableExtra(PARAM_SEARCH_VIEW_MODEL))

        // Without a trip instance nothing is added and the container stays empty, so this check
        // runs again on the next resume.
        if (instance == null) {
            return
        }

        showFragment(instance, model)
    }

    private fun showFragment(instance: TripInstance, model: SearchViewModel) {
        // addToBackStack records the add, but onBackPressed finishes the activity instead of
        // popping it.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, TripBookingFragment.newInstance(instance, model))
                .addToBackStack(null)
                .commit()
    }

    companion object {

        const val PARAM_TRIP_INSTANCE = "PARAM_TRIP_INSTANCE"
        const val PARAM_SEARCH_VIEW_MODEL = "PARAM_SEARCH_VIEW_MODEL"

        @JvmStatic
        fun getStartIntent(context: Context, tripInstance: TripInstance, searchViewModel: SearchViewModel): Intent {
            val intent = Intent(context, TripBookingActivity::class.java)
            // Parcels.wrap with the explicit class builds the Parcelable that initUi later unwraps
            // under the same key.
            intent.putExtra(PARAM_TRIP_INSTANCE, Parcels.wrap(TripInstance::class.java, tripInstance))
            intent.putExtra(PARAM_SEARCH_VIEW_MODEL, Parcels.wrap(SearchViewModel::class.java, searchViewModel))
            return intent
        }
    }
}
