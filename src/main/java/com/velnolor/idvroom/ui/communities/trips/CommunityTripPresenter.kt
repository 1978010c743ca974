/*
 * Fetches a community's trips page by page from TripSearchManager on an io thread and tells the
 * view, on the main thread, whether to replace the list, append to it or show an empty state.
 * Callers set the criteria and then call loadResults, which starts again from page 1, while
 * loadMoreResultsIfEnd asks for the next page as the list nears its end. The fields currentPage,
 * loadingPage and noMoreResults are shared between the request callbacks and the scroll check, and
 * they keep a further page from being requested while one is still loading.
 */
package com.velnolor.idvroom.ui.communities.trips

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.IdVroomUiException
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.ui.search.SearchViewModel
import java.util.Date

class CommunityTripPresenter(
        private val tripSearchManager: TripSearchManager
) : BasePresenter<CommunityTripView>() {

    companion object {
        /**
         * A page is fetched once the last visible item is within this many positions of the end:
         * with 40 items, position 35 triggers it and 34 does not.
         */
        private const val LOAD_MORE_THRESHOLD = 5
    }

    /**
     * NORMAL and FILTERS show the progress indicator; LOAD_MORE runs without it and is the only
     * type whose failure rolls loadingPage back.
     */
    enum class SearchType {
        NORMAL,
        FILTERS,
        LOAD_MORE
    }

    private var currentPage = 0
    private var noMoreResults = false

    /**
     * This is the page being requested; while a next page loads it is one above currentPage, which
     * stops loadMoreResultsIfEnd from asking again.
     */
    private var loadingPage = 1

    private var communityId: String? = null
    private var departure: PlaceResultItem? = null
    private var arrival: PlaceResultItem? = null
    private var startDate: Date? = null
    var searchViewModel: SearchViewModel = SearchViewModel()

    fun setCommunityId(communityId: String) {
        this.communityId = communityId
    }

    fun setDeparture(departure: PlaceResultItem?) {
        this.departure = departure
    }

    fun setArrival(arrival: PlaceResultItem?) {
        this.arrival = arrival
    }

    fun setStartDate(startDate: Date?) {
        this.startDate = startDate
    }

    fun loadResults() {
        // A new search starts again from the first page
        loadingPage = 1
        // Only departure picks the type, so a search with just an arrival or a date still counts
        // as NORMAL.
        loadResults(if (departure == null) CommunityTripPresenter.SearchType.NORMAL else CommunityTripPresenter.SearchType.FILTERS)
        view.setTextSearchButton(if (departure == null) R.string.community_search_result_searchtrip_button else R.string.community_search_result_newsearchtrip_button)
    }

    private fun loadResults(searchType: CommunityTripPresenter.SearchType) {
        // Throws when setCommunityId was never called or was given an empty ID.
        if (communityId.isNullOrEmpty()) {
            throw IdVroomUiException("communityId is needed")
        }
        if (searchType != CommunityTripPresenter.SearchType.LOAD_MORE) {
            view.showProgress(true)
        }
        val subscription = tripSearchManager.searchTrip(this.departure, this.arrival, this.startDate, communityId, loadingPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<TripResults>(view, R.string.community_detail_trips_loading_error) {
                    override fun onSuccess(searchResult: TripResults) {
                        if (searchType != CommunityTripPresenter.SearchType.LOAD_MORE) {
                            view.showProgress(false)
                        }
                        currentPage = searchResult.page

                        // A page number below 1 never ends paging; otherwise an empty or missing
                        // item list means there is nothing further, so page 4 with no items stops
                        // later loads.
                        noMoreResults = if (currentPage < 1) {
                            false
                        } else {
                            searchResult.items == null || searchResult.items!!.isEmpty()
                        }

                        var isEmpty = false
                        // Only page 1 can mark the list empty, so an empty later page does not
                        // hide results already shown.
                        if (currentPage == 1) {
                            isEmpty = searchResult.items == null || searchResult.items!!.isEmpty()
                        }

                        view.showNoResults(searchType, isEmpty)
                        if (!noMoreResults) {
                            if (currentPage == 1) {
                                view.showResults(searchResult.items!!)
                            } else {
                                view.addResults(searchResult.items!!)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Lets a later scroll ask for the same page again
                        if (searchType == CommunityTripPresenter.SearchType.LOAD_MORE) {
                            loadingPage = currentPage
                        }
                        super.onError(e)
                    }
                })
        disposables.add(subscription)
    }

    fun loadMoreResultsIfEnd(totalItemCount: Int, lastVisibleItem: Int) {
        if (!noMoreResults) {
            if (loadingPage <= currentPage && lastVisibleItem >= totalItemCount - LOAD_MORE_THRESHOLD) {
                loadingPage = currentPage + 1
                loadResults(SearchType.LOAD_MORE)
            }
        }
    }
}
