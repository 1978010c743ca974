/*
 * Hosts SendTripMessageFragment for one trip. getStartIntent wraps a TripInstance with Parceler
 * into the intent. On first creation, onCreate unwraps it and places a new fragment built from it
 * in the container. The activity keeps no fields and sends nothing itself.
 */
package com.velnolor.idvroom.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance
import com.velnolor.idvroom.ui.BaseWhiteActivity

import org.parceler.Parcels

/**
 * Activity to send a message about a trip. It holds the [SendTripMessageFragment].
 */
class SendTripMessageActivity : BaseWhiteActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.messaging_trip_detail_sending_title)

        // The fragment is added on the first create only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            val tripInstance: TripInstance = Parcels.unwrap<TripInstance>(
                    intent.getParcelableExtra<Parcelable>(PARAM_TRIP_INSTANCE))
            // Using replace instead of add removes whatever is already in the container.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, SendTripMessageFragment.newInstance(tripInstance))
                    .commit()
        }
    }


    companion object {

        private const val PARAM_TRIP_INSTANCE = "PARAM_TRIP_INSTANCE"

        @JvmStatic
        fun getStartIntent(context: Context, tripInstance: TripInstance): Intent {
            val intent = Intent(context, SendTripMessageActivity::class.java)
            // The key is private, so this method is the only route shown for supplying the trip
            // that onCreate reads.
            intent.putExtra(PARAM_TRIP_INSTANCE, Parcels.wrap(tripInstance))
            return intent
        }
    }
}
