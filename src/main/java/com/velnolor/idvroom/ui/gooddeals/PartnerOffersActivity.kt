/*
 * Hosts PartnerOffersFragment for a list of partner offers passed in the intent, and titles the
 * screen with their count. Callers build the intent with getStartIntent, which wraps the list so
 * onCreate can unwrap it.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.BaseWhiteActivity

import org.parceler.Parcels

class PartnerOffersActivity : BaseWhiteActivity() {

    private lateinit var partnerOfferList: List<PartnerOffer>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_fragment)

        // Expects the extra written by getStartIntent, and the cast is unchecked. The title below
        // uses the size both as the quantity and as the format argument: 3 offers picks the plural
        // form for 3 and shows 3.
        partnerOfferList = Parcels.unwrap(intent.getParcelableExtra(PARAM_OFFER_LIST)) as List<PartnerOffer>
        // You set the title
        title = resources.getQuantityString(R.plurals.cart_gift_available, partnerOfferList.size, partnerOfferList.size)

        // Runs on every onCreate, so after recreation a new fragment replaces the one restored in
        // container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, PartnerOffersFragment.newInstance(partnerOfferList))
                .commit()
    }

    companion object {
        private const val PARAM_OFFER_LIST = "offersList"
        @JvmStatic
        fun getStartIntent(context: Context, offersList: List<PartnerOffer>): Intent {
            val intent = Intent(context, PartnerOffersActivity::class.java)
            // The list is wrapped by Parcels.wrap so it can be stored as a Parcelable extra.
            intent.putExtra(PARAM_OFFER_LIST, Parcels.wrap(offersList))
            return intent
        }
    }
}
