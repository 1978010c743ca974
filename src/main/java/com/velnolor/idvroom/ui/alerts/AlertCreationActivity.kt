/*
 * Hosts AlertCreationFragment for a start and end geocoder id passed as intent extras, which
 * getStartIntent packs. onCreate checks both extras; only when both are present does it build the
 * fragment and, on a first launch, place it in the container. If either is missing it sets
 * RESULT_CANCELED and finishes.
 */
package com.velnolor.idvroom.ui.alerts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.utils.LogUtils

class AlertCreationActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)
        setTitle(R.string.alert_create_title)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Both extras are required; an intent carrying just one of them is treated as missing and
        // closes the activity.
        if (intent.getStringExtra(ARG_START_GEOCODER_ID) != null && intent.getStringExtra(ARG_END_GEOCODER_ID) != null) {
            val startGeocoderId = intent.getStringExtra(ARG_START_GEOCODER_ID)
            val endGeocoderId = intent.getStringExtra(ARG_END_GEOCODER_ID)

            val alertCreationFragment = AlertCreationFragment.newInstance(startGeocoderId, endGeocoderId)
            // After recreation the restored fragment is kept.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.container, alertCreationFragment).commit()
            }
        } else {
            LogUtils.LOGW("Paramètres manquants")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {

        /**
         * Keys for intent extras; the fragment defines same-named keys for its own argument
         * bundle, which is a separate store.
         */
        private const val ARG_START_GEOCODER_ID = "ARG_START_GEOCODER_ID"
        private const val ARG_END_GEOCODER_ID = "ARG_END_GEOCODER_ID"

        @JvmStatic
        fun getStartIntent(context: Context, startGeocoderId: String, endGeocoderId: String): Intent {
            val intent = Intent(context, AlertCreationActivity::class.java)
            intent.putExtra(ARG_START_GEOCODER_ID, startGeocoderId)
            intent.putExtra(ARG_END_GEOCODER_ID, endGeocoderId)
            return intent
        }
    }
}
