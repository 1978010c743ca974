/*
 * Shows trip search results for a search model passed in the fragment arguments, working with an
 * injected presenter that loads, refreshes and pages those results and calls back through the view
 * methods here. onCreateView injects the presenter, attaches this view, hands over the search
 * model and may run reverseSearch. onViewCreated builds the adapter, wires scroll paging, swipe
 * refresh and the two buttons, and only then starts loading. Result taps, trip creation and alert
 * creation each open another activity for result. onDestroyView detaches the presenter.
 */
package com.velnolor.idvroom.ui.searchresults

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoBigButton
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResult
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.IdVroomUiException
import com.velnolor.idvroom.ui.alerts.AlertCreationActivity
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.ui.trip.TripActivity
import com.velnolor.idvroom.ui.trip.create.CreateTripOfferStepsActivity
import javax.inject.Inject
import org.parceler.Parcels

class SearchResultsFragment : BaseFragment(), SearchResultsAdapter.Listener, SearchResultsView {

    @Inject
    internal lateinit var presenter: SearchResultsPresenter
    private lateinit var searchResultsAdapter: SearchResultsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_search_results, container, false)

        // Injection must come before attachView because presenter is lateinit and would throw if
        // read first.
        activityComponent.inject(this)
        presenter.attachView(this)

        // Missing arguments end in an exception, not a quiet finish like the activity's
        // missing-extra path.
        if (arguments == null) {
            throw IdVroomUiException("departure and arrival is needed")
        }

        val arguments = arguments!!
        val searchViewModel = Parcels.unwrap<SearchViewModel>(arguments.getParcelable<Parcelable>(SearchResultsActivity.ARG_SEARCH_VIEW_MODEL))
        val returnAsked = arguments.getBoolean(SearchResultsActivity.ARG_SEARCH_RETURN_ASKED, false)
        // The model is set here so that reverseSearch, and later loadResults in onViewCreated,
        // both act on it.
        presenter.searchViewModel = searchViewModel

        if (returnAsked) {
            presenter.reverseSearch()
        }

        // Only return searches change the title; other searches keep the title the activity set.
        if (searchViewModel.isReturnSearch()) {
            if (searchViewModel.isOnewayStep()) {
                setTitle(R.string.trip_result_oneway_title)
            } else {
                setTitle(R.string.trip_result_return_title)
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This one result decides both whether the alert button is shown and whether the adapter
        // adds an alert row.
        val showAlertItem = presenter.checkGeocoderIds()

        val createAlertButton = this.view!!.findViewById<EcoBigButton>(R.id.createAlertButton)
        createAlertButton.setVisibility(if (showAlertItem) View.VISIBLE else View.GONE)

        searchResultsAdapter = SearchResultsAdapter(this, showAlertItem)


        this.view!!.findViewById<RecyclerView>(R.id.resultsRecyclerView).setAdapter(searchResultsAdapter)

        val linearLayoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.resultsRecyclerView).setLayoutManager(linearLayoutManager)

        this.view!!.findViewById<RecyclerView>(R.id.resultsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Runs on every scroll and leaves the decision to the presenter. The count
                // includes the alert row when it is shown; for example, 20 results plus the alert
                // give 21.
                val totalItemCount = linearLayoutManager.getItemCount()
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                presenter.loadMoreResultsIfEnd(totalItemCount, lastVisibleItem)
            }
        })


        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // The spinner is stopped by the presenter through showRefreshProgress, not here.
                presenter.refreshResults()
            }
        })

        this.view!!.findViewById<EcoBigButton>(R.id.createTripButton).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                startActivityForResult(
                        CreateTripOfferStepsActivity.getStartIntent(requireContext()),
                        REQUEST_CREATE_TRIP)
            }
        })

        this.view!!.findViewById<EcoBigButton>(R.id.createAlertButton).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The button and the adapter's alert row share a single path.
                onCreateAlertClick()
            }
        })

        // Loading starts last because showResults and addResults use the lateinit adapter created
        // above.
        presenter.loadResults()
    }

    override fun showError(throwable: Throwable) {
        // Any error closes the screen with the same RESULT_ERROR code the activity uses when the
        // search is missing.
        requireActivity().setResult(SearchResultsActivity.RESULT_ERROR)
        requireActivity().finish()
    }

    override fun showRefreshProgress(show: Boolean) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(show)
    }

    override fun showNoResults(show: Boolean) {
        // The list and the empty view are always set to opposite visibility.
        view!!.findViewById<RecyclerView>(R.id.resultsRecyclerView).setVisibility(if (show) View.GONE else View.VISIBLE)
        view!!.findViewById<View>(R.id.noResultsView).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun showResults(items: List<TripResult>) {
        searchResultsAdapter.setTripResults(items)
    }

    override fun addResults(items: List<TripResult>) {
        searchResultsAdapter.addResults(items)
    }

    override fun onResultItemClick(tripResult: TripResult) {
        val builder = TripActivity.Builder(requireContext())
                .setTripInstanceId(tripResult.id)

        // presenter.searchViewModel was set in onCreateView, which runs before any row can be
        // tapped.
        startActivityForResult(builder.setSearchViewModel(presenter.searchViewModel!!)
                .build(), REQUEST_SHOW_RESULT_DETAILS)
    }

    override fun onCreateAlertClick() {
        // Reached only from the alert button or the alert row, and both are shown only when
        // checkGeocoderIds returned true.
        startActivityForResult(
                AlertCreationActivity.getStartIntent(requireContext(), presenter.departure!!.geocoderId, presenter.arrival!!.geocoderId),
                REQUEST_CREATE_ALERT)
    }

    override fun onDestroyView() {
        // Detaching before the view is torn down keeps presenter callbacks from reaching a view
        // that is gone.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {

        /**
         * These request codes tell apart the three screens that are started for result.
         */
        private val REQUEST_SHOW_RESULT_DETAILS = 50
        private val REQUEST_CREATE_TRIP = 51
        private val REQUEST_CREATE_ALERT = 52

        @JvmStatic
        fun newInstance(searchViewModel: SearchViewModel, returnAsked:Boolean): SearchResultsFragment {
            val fragment = SearchResultsFragment()

            val bundle = Bundle()
            // Uses the activity's keys so that onCreateView reads the bundle the same way the
            // activity reads its intent.
            bundle.putParcelable(SearchResultsActivity.ARG_SEARCH_VIEW_MODEL, Parcels.wrap(searchViewModel))
            bundle.putBoolean(SearchResultsActivity.ARG_SEARCH_RETURN_ASKED, returnAsked)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
