/*
 * Displays a services screen with community and carpool-line buttons and up to four partner offer
 * cards, all filled in by ServicesPlusPresenter. The presenter is injected in onCreateView,
 * attached in onViewCreated (which starts its loads) and detached in onDestroyView. Offers arrive
 * through showOffers and the progress state through showProgress. The two add buttons launch
 * intents that stay null until the presenter passes URLs from the config, so tapping them earlier
 * does nothing.
 */
package com.velnolor.idvroom.ui.servicesplus

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.BoldString
import com.velnolor.idvroom.customui.EcoRoundedOfferView
import com.velnolor.idvroom.data.remote.idvroom.models.PartnerOffer
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.communities.search.SearchCommunityActivity
import com.velnolor.idvroom.ui.gooddeals.GoodDealsActivity
import com.velnolor.idvroom.ui.webviews.WebViewActivity
import com.velnolor.idvroom.ui.webviews.WebViewAutoLoginActivity
import com.velnolor.idvroom.utils.DimensionUtils
import kotlinx.android.synthetic.main.fragment_services_plus.*
import javax.inject.Inject

/**
 * Acts as the click listener only for offer cards; the other buttons get their own lambdas in
 * initListeners.
 */
class ServicesPlusFragment : BaseFragment(), View.OnClickListener, ServicesPlusView {

    @Inject
    internal lateinit var presenter: ServicesPlusPresenter

    /**
     * Set by setAddPavLineUrl once the config loads; until then the add-line button ignores taps.
     */
    private var addPavLineIntent: Intent ?= null
    /**
     * Set by setAddCommunityUrl; null means the add-community button does nothing.
     */
    private var addCommunityIntent: Intent ?= null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_services_plus, container, false)

        // Must run before onViewCreated, because presenter is lateinit and attachView there would
        // throw if it were not injected.
        activityComponent.inject(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching starts both presenter loads, so the views initialised just below may already
        // be updated by those callbacks.
        presenter.attachView(this)
        initView()
        initListeners()
    }

    private fun initView() {
        serviceplusCommunityDescription.text = BoldString(requireActivity(),
                R.string.serviceplus_community_description, R.string.serviceplus_community_description_bold)

        serviceplusCommunityAddButton.initButton(R.string.serviceplus_community_add_button, R.drawable.ic_add_community)
        serviceplusCommunitySearchButton.initButton(R.string.serviceplus_community_search_button, R.drawable.ic_search_community)

        serviceplusPavMoreInfoButton.initButton(R.string.serviceplus_popandvroom_seeMore_button, R.drawable.ic_infos)
        serviceplusPavAddLinebutton.initButton(R.string.serviceplus_popandvroom_add_button, R.drawable.ic_add_pav_line)
    }

    private fun initListeners() {
        serviceplusCommunitySearchButton.setOnClickListener { requireActivity().startActivity(SearchCommunityActivity.getStartIntent(requireContext())) }
        serviceplusPavMoreInfoButton.setOnClickListener { requireActivity().startActivity(WebViewActivity.getStartIntent(requireContext(), PAV_INF_URL, R.string.serviceplus_popandvroom_webview_title)) }
        serviceplusCommunityAddButton.setOnClickListener { addCommunityIntent?.let { requireActivity().startActivity(it)} }
        serviceplusPavAddLinebutton.setOnClickListener { addPavLineIntent?.let { requireActivity().startActivity(it)} }
    }

    override fun showOffers(partnerOffers: List<PartnerOffer>?) {
        // Clears the old cards first, so each new emission replaces the list instead of adding to
        // it.
        serviceplusOffersListLayout.removeAllViews()

        // A null list (sent by the presenter's error path) and an empty list both show the empty
        // message and hide the list and the "more" link.
        if (partnerOffers.isNullOrEmpty()) {
            serviceplusOffersMoreTextView.visibility = View.GONE
            serviceplusOffersListLayout.visibility = View.GONE
            serviceplusOffersEmptyTextView.visibility = View.VISIBLE
        } else {
            serviceplusOffersListLayout.visibility = View.VISIBLE
            serviceplusOffersEmptyTextView.visibility = View.GONE

           // Only the first MAX_OFFERS_DISPLAY offers get cards; for example, 6 offers give cards
           // at indices 0 to 3.
           partnerOffers.take(MAX_OFFERS_DISPLAY).forEachIndexed { i, offer ->
               setOfferInPosition(offer, i)
            }

            serviceplusOffersListLayout.gravity = Gravity.CENTER_HORIZONTAL
            // The "more" link appears only when some offers were cut: 4 offers hide it and 5 show
            // it.
            serviceplusOffersMoreTextView.visibility = if(partnerOffers.size <= MAX_OFFERS_DISPLAY) View.GONE else View.VISIBLE
            serviceplusOffersMoreTextView.setOnClickListener {
                // Passes the full list, not the truncated one, so the next screen shows every
                // offer.
                requireActivity().startActivity(GoodDealsActivity.getStartIntent(requireContext(), partnerOffers))
            }
        }
    }

    private fun setOfferInPosition(offer: PartnerOffer, i: Int) {
        val offerView = EcoRoundedOfferView(requireContext())
        offerView.setOffer(offer)
        offerView.setOnClickListener(this)
        // The first card gets no margin and each later card gets 20dp on its left, which spaces
        // the cards apart without a leading gap.
        if (i > 0) offerView.setLeftMargin(DimensionUtils.convertDpToPixel(20f))
        serviceplusOffersListLayout.addView(offerView)
    }


    override fun showProgress(show: Boolean) {
        serviceplusOffersProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        if (show) serviceplusOffersProgressBar.startAnimation()
    }

    override fun onClick(view: View) {
        (view as? EcoRoundedOfferView)?.let {
            startActivity(WebViewAutoLoginActivity.getStartIntent(requireContext(), it.offerDescriptionUrl))
        }
    }

    override fun setAddPavLineUrl(url: String) {
        // The intent is built ahead of time so that a click only launches it; the page title
        // reuses the button label.
        addPavLineIntent = WebViewActivity.getStartIntent(requireContext(), url, R.string.serviceplus_popandvroom_add_button)
    }

    override fun setAddCommunityUrl(url: String) {
        addCommunityIntent = WebViewActivity.getStartIntent(requireContext(), url, R.string.serviceplus_community_add_button)
    }


    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated, so the presenter is attached once for each view
        // lifetime.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Cap on the cards shown inline; the rest are reached through the "more" link.
         */
        private const val MAX_OFFERS_DISPLAY = 4
        private const val PAV_INF_URL = "https://www.carpool.example/ma-ligne-de-covoiturage"

        @JvmStatic
        fun newInstance(): ServicesPlusFragment {
            return ServicesPlusFragment()
        }
    }
}
