/*
 * Shows the user's communities in a swipe-refreshable list and acts as the view for
 * MyCommunitiesPresenter. Once the view exists, the fragment wires the adapter, the swipe gesture
 * and the search button, then attaches itself to the presenter, which starts the first load.
 * Results come back through showCommunities. Community taps and the search button open other
 * screens for a result, and only a refresh result from the details screen reloads the list.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.Community
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.communities.CommunitiesAdapter
import com.velnolor.idvroom.ui.communities.details.CommunityDetailsActivity
import com.velnolor.idvroom.ui.communities.search.SearchCommunityActivity

import javax.inject.Inject

class MyCommunitiesFragment : BaseFragment(), CommunitiesAdapter.Listener, MyCommunitiesView {

    /**
     * Injected in onCreateView, so it must not be touched before that call.
     */
    @Inject
    internal lateinit var presenter: MyCommunitiesPresenter

    /**
     * Created with the fragment rather than the view, so it is reused when the view is rebuilt;
     * onViewCreated sets its listener again each time.
     */
    private val adapter = CommunitiesAdapter()

    companion object {
        // Request codes tell the returning screens apart in onActivityResult; only the details
        // code is acted on there.
        private const val COMMUNITY_DETAILS_REQUEST_CODE = 8
        private const val COMMUNITY_SEARCH_REQUEST_CODE = 548
        @JvmStatic
        fun newInstance() :MyCommunitiesFragment {
            return MyCommunitiesFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_communities, container, false)

        // Injection happens here, before onViewCreated calls presenter.attachView, which needs the
        // presenter to be set.
        activityComponent.inject(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setListener(this)
        view!!.findViewById<RecyclerView>(R.id.communitiesRecyclerView).adapter = adapter
        // Passing true tells the presenter not to show the progress indicator, since the swipe
        // spinner is already visible.
        view!!.findViewById<SwipeRefreshLayout>(R.id.communitiesSwipeRefresh).setOnRefreshListener {
            presenter.loadMyCommunitiesList(true)
        }
        view!!.findViewById<Button>(R.id.searchEmptyCommunityButton).setOnClickListener { onSearchCommunityClick() }
        // Attached last because attaching starts a load whose callbacks use the adapter and views
        // set up above.
        presenter.attachView(this)
    }

    override fun onSearchCommunityClick() {
        startSearchCommunityActivity()
    }

    override fun showCommunities(communities: List<Community>) {
        adapter.setItems(communities)
        // An empty result swaps the list for the empty layout, which holds the search button.
        if (communities.isEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.communitiesRecyclerView).visibility = View.GONE
            view!!.findViewById<View>(R.id.emptyViewLayout).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.communitiesRecyclerView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.emptyViewLayout).visibility = View.GONE
        }
        // Clears the swipe spinner after every load, whether it came from a swipe or not.
        view!!.findViewById<SwipeRefreshLayout>(R.id.communitiesSwipeRefresh).isRefreshing = false
    }

    override fun onCommunityClick(community: Community) {
        startActivityForResult(CommunityDetailsActivity.getStartIntent(requireContext(), community), COMMUNITY_DETAILS_REQUEST_CODE)
    }

    private fun startSearchCommunityActivity() {
        startActivityForResult(SearchCommunityActivity.getStartIntent(requireContext()), COMMUNITY_SEARCH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == COMMUNITY_DETAILS_REQUEST_CODE) {
            // The refresh result from the details screen triggers a reload of the list with the
            // progress indicator.
            if (resultCode == CommunityDetailsActivity.RESULT_CODE_REFRESH) {
                presenter.loadMyCommunitiesList(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each new view gets its own attach and a fresh
        // load.
        presenter.detachView()
    }
}
