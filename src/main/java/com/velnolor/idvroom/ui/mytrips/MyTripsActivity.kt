/*
 * Hosts MyTripsFragment in a single container under the My Trips title; getStartIntent builds the
 * intent that opens this screen.
 */
package com.velnolor.idvroom.ui.mytrips

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity

class MyTripsActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.trip_user_myTrips_title)

        supportFragmentManager.beginTransaction()
                .replace(R.id.container, MyTripsFragment.Companion.newInstance())
                .commit()
    }

    companion object {
        private const val PARAM_SHOW_HISTORY = "PARAM_SHOW_HISTORY"

        @JvmStatic
        fun getStartIntent(context: Context, showHistory: Boolean = false): Intent {
            val intent = Intent(context, MyTripsActivity::class.java)
            intent.putExtra(MyTripsActivity.PARAM_SHOW_HISTORY, showHistory)
            return intent
        }
    }
}
