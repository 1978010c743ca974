/*
 * Loads paged trip search results for the departure and arrival held in a shared SearchViewModel
 * and sends them to a SearchResultsView. The first load and a refresh fetch page 1, and
 * loadMoreResultsIfEnd asks for the next page as the list nears its end. Each request runs on the
 * io scheduler and reports back on the main thread. loadingPage, currentPage and noMoreResults
 * together decide which page to ask for and when to stop. searchViewModel must be set before any
 * call, and reverseSearch swaps its places and dates.
 */
package com.velnolor.idvroom.ui.searchresults

import com.velnolor.idvroom.data.TripSearchManager
import com.velnolor.idvroom.data.models.PlaceResultItem
import com.velnolor.idvroom.data.remote.tripsearch.models.TripResults
import com.velnolor.idvroom.tracking.AnalyticsService
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.IdVroomUiException
import com.velnolor.idvroom.ui.search.SearchViewModel
import com.velnolor.idvroom.utils.LogUtils
import com.velnolor.idvroom.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SearchResultsPresenter(private val tripSearchManager: TripSearchManager,
                             private val analyticsService: AnalyticsService) : BasePresenter<SearchResultsView>() {

    /**
     * Must be assigned before any other member is used, because every getter and method
     * dereferences it with !!.
     */
    var searchViewModel: SearchViewModel? = null

    /**
     * Page to request next: set to currentPage + 1 by load-more, and reset to 1 on refresh.
     */
    private var loadingPage = 1

    /**
     * Page reported by the last successful response, or 0 before any has arrived.
     */
    private var currentPage = 0

    /**
     * Becomes true once a page numbered 1 or more comes back empty, which blocks further load-more
     * requests.
     */
    private var noMoreResults = false


    val departure: PlaceResultItem?
        get() = searchViewModel!!.departurePlace

    val arrival: PlaceResultItem?
        get() = searchViewModel!!.arrivalPlace


    fun loadResults() {
        loadResults(LoadingType.NORMAL)
    }

    fun refreshResults() {
        loadResults(LoadingType.REFRESHING)
    }

    /**
     * Throws IdVroomUiException when either place is missing. NORMAL shows the full progress
     * indicator, REFRESHING shows the refresh indicator, and LOAD_MORE shows none.
     */
    private fun loadResults(loadingType: LoadingType) {

        if (searchViewModel!!.departurePlace == null || searchViewModel!!.arrivalPlace == null)
            throw IdVroomUiException("departure and arrival is needed")

        if (loadingType === LoadingType.NORMAL)
            view.showProgress(true)
        else if (loadingType === LoadingType.REFRESHING) {
            // A refresh restarts paging, so the response is page 1 and replaces the list.
            loadingPage = 1
            view.showRefreshProgress(true)
        }

        val departureDate = searchViewModel!!.departureDate
        val departurePlace = searchViewModel!!.departurePlace
        val arrivalPlace = searchViewModel!!.arrivalPlace

        // Callbacks run on the main thread so view calls happen on the UI thread. The disposable
        // goes into the inherited disposables.
        val disposable = tripSearchManager.searchTrip(departurePlace, arrivalPlace, departureDate, null,
                loadingPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<TripResults>() {
                    override fun onSuccess(results: TripResults) {
                        if (loadingType === LoadingType.NORMAL) {
                            view.showProgress(false)
                            // Analytics is sent only for the initial load, not for refreshes or
                            // later pages.
                            analyticsService.trackTripSearch(results, departurePlace!!, arrivalPlace!!)
                        } else if (loadingType === LoadingType.REFRESHING)
                            view.showRefreshProgress(false)

                        currentPage = results.page
                        val items = results.items
                        // For example, an empty page 3 sets noMoreResults only, while an empty
                        // page 1 sets it and also shows the no-results state.
                        noMoreResults = currentPage >= 1 && (items == null || items.isEmpty())
                        val noResults = currentPage == 1 && (results.items == null || results.items!!.isEmpty())
                        view.showNoResults(noResults)

                        // An empty page leaves the list untouched. Page 1 replaces the list and
                        // any later page is appended.
                        if (!noMoreResults)
                            if (currentPage == 1)
                                view.showResults(results.items!!)
                            else
                                view.addResults(results.items!!)
                    }

                    // Each loading type hides only the indicator it showed before, and a failed
                    // load-more lets a later scroll ask for the same page again, reporting the
                    // error afterwards.
                    override fun onError(error: Throwable) {
                        if (loadingType === LoadingType.NORMAL)
                            view.showProgress(false)
                        else if (loadingType === LoadingType.REFRESHING)
                            view.showRefreshProgress(false)
                        else
                            loadingPage = currentPage

                        LogUtils.LOGE("Impossible d'afficher les résultats", error)

                        view.showError(error)
                    }
                })

        disposables.add(disposable)
    }

    // Requests the next page once the last visible item is close to the end of the list
    fun loadMoreResultsIfEnd(totalItemCount: Int, lastVisibleItem: Int) {
        if (!noMoreResults) {
            // For example, with totalItemCount 20, currentPage 1 and loadingPage 1, a
            // lastVisibleItem of 15 requests page 2. Until page 2 arrives, loadingPage 2 >
            // currentPage 1 blocks a duplicate request.
            if (loadingPage <= currentPage && lastVisibleItem >= totalItemCount - LOAD_MORE_THRESHOLD) {
                loadingPage = currentPage + 1
                loadResults(LoadingType.LOAD_MORE)
            }
        }
    }

    /**
     * True only when both places have a non-empty geocoderId, and the !! calls throw if either
     * place is null.
     */
    fun checkGeocoderIds(): Boolean {
        return !StringUtils.isEmpty(searchViewModel!!.departurePlace!!.geocoderId) && !StringUtils.isEmpty(searchViewModel!!.arrivalPlace!!.geocoderId)
    }

    /**
     * Marks the search as the RETURN step and swaps departure with arrival, both place and date.
     */
    fun reverseSearch() {
        searchViewModel!!.currentSearchStep = SearchViewModel.TYPE.RETURN

        val oldArrivalPlace = searchViewModel!!.arrivalPlace
        val oldArrivalDate = searchViewModel!!.arrivalDate

        val oldDeparturePlace = searchViewModel!!.departurePlace
        val oldDepartureDate = searchViewModel!!.departureDate

        searchViewModel!!.departurePlace = oldArrivalPlace
        searchViewModel!!.departureDate = oldArrivalDate
        searchViewModel!!.arrivalPlace = oldDeparturePlace
        searchViewModel!!.arrivalDate = oldDepartureDate
    }

    enum class LoadingType {
        NORMAL,
        REFRESHING,
        LOAD_MORE
    }

    companion object {

        const val TAG = "SearchResultsPresenter"

        /**
         * Number of items from the end of the list at which the next page is requested.
         */
        private const val LOAD_MORE_THRESHOLD = 5
    }

}
