/*
 * Shows a fixed list of partner offers given through the fragment arguments, with no presenter or
 * loading. newInstance wraps the list into the arguments. onViewCreated wires the adapter, unwraps
 * the list, toggles the empty view and fills the adapter. Tapping an offer opens its
 * descriptionUrl in WebViewAutoLoginActivity.
 */
package com.velnolor.idvroom.ui.gooddeals

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity
import com.velnolor.idvroom.utils.ListUtils

import kotlinx.android.synthetic.main.fragment_partner_offers.*

import org.parceler.Parcels

class PartnerOffersFragment : BaseFragment(), PartnerOffersAdapter.Listener {

    private val partnerOfferAdapter = PartnerOffersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_partner_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is the adapter's listener and receives row clicks in onPartnerOfferClicked.
        partnerOfferAdapter.listener = this

        with(recyclerView) {
            adapter = partnerOfferAdapter
            addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // Without arguments the list falls back to empty, which shows the empty view; with
        // arguments it is read from PARAM_PARTNER_OFFERS, as set by newInstance.
        val partnerOffers = if (arguments != null) {
            Parcels.unwrap<List<PartnerOffer>>(arguments!!.getParcelable(PARAM_PARTNER_OFFERS))
        } else {
            emptyList()
        }

        // Visibility is set before the adapter is filled, and both use the same unwrapped list.
        showEmptyView(ListUtils.isEmptyOrNull(partnerOffers))
        partnerOfferAdapter.setPartnerOffers(partnerOffers)
    }

    /**
     * Show the empty view if necessary.
     * @param isEmpty true if adapter is empty, false otherwise.
     */
    private fun showEmptyView(isEmpty: Boolean) {
        // Exactly one of the list and the empty view is visible after each call.
        if (!isEmpty) {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows an WebView with the [PartnerOffer] description.
     */
    override fun onPartnerOfferClicked(partnerOffer: PartnerOffer) {
        // Only descriptionUrl is passed; the offer itself is not sent to the next screen.
        startActivity(WebViewAutoLoginActivity.getStartIntent(requireContext(),
                partnerOffer.descriptionUrl))
    }

    companion object {

        /**
         * Argument key shared by newInstance and onViewCreated.
         */
        private const val PARAM_PARTNER_OFFERS = "PARAM_PARTNER_OFFERS"

        /**
         * Instantiates a new PartnerOffersFragment.
         * @param partnerOffers The list of [com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer]
         */
        @JvmStatic
        fun newInstance(partnerOffers: List<PartnerOffer>): PartnerOffersFragment {
            val fragment = PartnerOffersFragment()
            val bundle = Bundle()
            // Wrapped with Parcels.wrap because fragment arguments only hold Parcelable values.
            bundle.putParcelable(PARAM_PARTNER_OFFERS, Parcels.wrap(partnerOffers))
            fragment.arguments = bundle
            return fragment
        }
    }
}
