/*
 * Shows the trips of one community as a paged list with a search bar, acting as the view for
 * CommunityTripPresenter. The community ID arrives in the fragment arguments, and onViewCreated
 * wires the list and its scroll listener before starting an unfiltered search. Each search pushes
 * its criteria into the presenter before loadResults, and the presenter answers through
 * showResults, addResults, showNoResults and setTextSearchButton. The search screen's result
 * restarts the search, and tapping a trip opens its details.
 */
package com.velnolor.idvroom.ui.communities.trips

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.idvroom.models.PlaceIdvroom
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.IdVroomUiException
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity
import com.velnolor.idvroom.ui.searchresults.SearchResultsAdapter
import com.velnolor.idvroom.ui.trip.TripActivity
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity
import java.util.Date
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_community_trip.*
import org.parceler.Parcels

class CommunityTripFragment : BaseFragment(), CommunityTripView, SearchResultsAdapter.Listener {

    companion object {
        @JvmStatic
        fun newInstance(communityId: String): CommunityTripFragment {
            val fragment = CommunityTripFragment()
            val args = Bundle()
            args.putString(PARAM_COMMUNITY_ID, communityId)
            fragment.arguments = args
            return fragment
        }

        private const val PARAM_COMMUNITY_ID = "PARAM_COMMUNITY_ID"
        /**
         * These request codes tell apart the two screens started for a result; onActivityResult
         * reacts only to REQUEST_SEARCH, so results from the trip details screen are ignored.
         */
        private const val REQUEST_SHOW_RESULT_DETAILS = 50
        private const val REQUEST_SEARCH = 51
    }

    @Inject
    internal lateinit var presenter: CommunityTripPresenter

    private lateinit var searchResultsAdapter: SearchResultsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_community_trip, container, false)
        // Injection must run before attachView, since presenter is a lateinit property and reading
        // it earlier throws.
        activityComponent.inject(this)
        presenter.attachView(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchResultsAdapter = SearchResultsAdapter(this, false)
        resultsRecyclerView.adapter = searchResultsAdapter
        val linearLayoutManager = LinearLayoutManager(context)
        resultsRecyclerView.layoutManager = linearLayoutManager
        resultsRecyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // This runs on every scroll event, and the presenter decides whether the
                        // last visible position is close enough to the end to fetch the next page.
                        val totalItemCount = linearLayoutManager.itemCount
                        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        presenter.loadMoreResultsIfEnd(totalItemCount, lastVisibleItem)
                    }
                }
        )
        buttonCommunityTripEmptyView.setOnClickListener {
            startActivity(CreateTripOfferStepsActivity.getStartIntent(requireContext()))
        }

        // The list and listeners are already set up at this point; a fragment created without
        // newInstance has no arguments and fails here, and a missing ID fails on the !! below.
        if (arguments == null) {
            throw IdVroomUiException("communityId is needed")
        }
        val communityId = arguments!!.getString(PARAM_COMMUNITY_ID)!!
        startSearch(communityId, null, null, null)
    }

    private fun startSearch(communityId: String, departure: PlaceResultItem?, arrival: PlaceResultItem?, startDate: Date?) {
        // The setters must run before loadResults, which reads these criteria from the presenter's
        // fields when it builds the request.
        presenter.setDeparture(departure)
        presenter.setArrival(arrival)
        presenter.setStartDate(startDate)
        presenter.setCommunityId(communityId)
        presenter.loadResults()
        // The listener is replaced on each search, so it captures the latest criteria and the
        // search screen opens prefilled with them.
        searchLayout.setOnClickListener {
            val builder = SimpleSearchTripActivity.Builder(requireContext())
                    .communityId(communityId)

            if (departure != null) {
                builder.departurePlace(PlaceIdvroom(departure))
            }

            if (arrival != null) {
                builder.arrivalPlace(PlaceIdvroom(arrival))
            }
            if (startDate != null) {
                builder.date(startDate)
            }
            val intent = builder.build()
            startActivityForResult(intent, REQUEST_SEARCH)
        }
    }

    private fun startSearch(searchViewModel: SearchViewModel) {
        // Kept on the presenter so that onResultItemClick can hand the same criteria to the trip
        // details screen.
        presenter.searchViewModel = searchViewModel
        // The search screen is expected to return the community ID; a null one throws here.
        val communityId = searchViewModel.communityId!!
        startSearch(communityId, searchViewModel.departurePlace, searchViewModel.arrivalPlace, searchViewModel.departureDate)
    }

    override fun showResults(tripResults: List<TripResult>) {
        searchResultsAdapter.setTripResults(tripResults)
    }

    override fun addResults(tripResults: List<TripResult>) {
        searchResultsAdapter.addResults(tripResults)
    }

    override fun showNoResults(searchType: CommunityTripPresenter.SearchType, isEmpty: Boolean) {
        // The search bar is hidden only when an unfiltered search finds nothing; for example, a
        // FILTERS search with no trips keeps it visible so the user can change the criteria, while
        // an empty NORMAL search shows only the empty view.
        searchLayout.visibility = if (searchType == CommunityTripPresenter.SearchType.NORMAL && isEmpty) View.GONE else View.VISIBLE
        resultsRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        noResultsView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun setTextSearchButton(textResId: Int) {
        searchTextView.setText(textResId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onCreateView, giving one attach and one detach for each view
        // created.
        presenter.detachView()
    }

    override fun onCreateAlertClick() {
        // do nothing
    }

    override fun onResultItemClick(tripResult: TripResult) {
        val builder = TripActivity.Builder(requireContext())
                .setTripInstanceId(tripResult.id)
        // Until a search returns, this is the presenter's default empty SearchViewModel.
        val intent = builder.setSearchViewModel(presenter.searchViewModel).build()
        startActivityForResult(intent, REQUEST_SHOW_RESULT_DETAILS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled search, or one with no data, leaves the current results as they are.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && intent != null) {
            // The search screen returns a Parceler-wrapped SearchViewModel under this key; it must
            // unwrap to that type.
            val searchViewModel = Parcels.unwrap<SearchViewModel>(intent.getParcelableExtra("PARAM_SEARCH_VIEW_MODEL"))
            startSearch(searchViewModel)
        }
    }
}
