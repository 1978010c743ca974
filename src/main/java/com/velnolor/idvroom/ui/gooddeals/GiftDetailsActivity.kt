/*
 * Shows a single gift full-screen by unpacking it and two flags from the launching intent and
 * handing them to a GiftDetailsFragment placed in the activity's container. getStartIntent writes
 * the extras under the same keys that onCreate reads, so the two must stay in step.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Gift
import com.velnolor.idvroom.ui.BaseWhiteActivity
import org.parceler.Parcels

class GiftDetailsActivity : BaseWhiteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_for_fragment)

        val gift: Gift = Parcels.unwrap(intent.getParcelableExtra(PARAM_GIFT))
        val congrat: Boolean = intent.extras!!.getBoolean(PARAM_CONGRAT)
        val isFromResa: Boolean = intent.getBooleanExtra(PARAM_ISFROMRESA, false)

        // Uses replace rather than add, so when the activity is recreated and onCreate runs again
        // the container holds one fragment, not a second stacked copy.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, GiftDetailsFragment.newInstance(gift, congrat, isFromResa))
            .commit()
    }

    companion object {

        private const val PARAM_GIFT = "gift"
        private const val PARAM_CONGRAT = "congrat"
        private const val PARAM_ISFROMRESA = "isFromResa"

        @JvmStatic
        fun getStartIntent(context: Context, gift: Gift, congrat: Boolean?, isFromResa: Boolean): Intent {
            val intent = Intent(context, GiftDetailsActivity::class.java)

            intent.putExtra(PARAM_GIFT, Parcels.wrap(gift))

            intent.putExtra(PARAM_CONGRAT, congrat)
            intent.putExtra(PARAM_ISFROMRESA, isFromResa)
            return intent
        }
    }
}
