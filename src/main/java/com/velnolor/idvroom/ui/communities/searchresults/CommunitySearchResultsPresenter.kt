/*
 * Loads communities that match filter one page at a time from CommunityManager, fetching on an io
 * thread and delivering on the main thread. Three fields track the paging: currentPage is the last
 * page received, loadingPage is the page being asked for, and noMoreResults records that the last
 * page has arrived. While loadingPage is greater than currentPage, a request is in flight and
 * loadMoreResults will not start another. filter must be set before attachView, because attaching
 * loads page 1 right away.
 */
package com.velnolor.idvroom.ui.communities.searchresults

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityListResponse
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.ListUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunitySearchResultsPresenter(private val communityManager: CommunityManager) : BasePresenter<CommunitySearchResultsView>() {

    internal lateinit var filter: String

    private var noMoreResults: Boolean = false
    /**
     * Starting with 0 and 1 means loadingPage <= currentPage is false until the first page
     * arrives, so scrolling cannot ask for a second page early.
     */
    private var currentPage: Int = 0
    private var loadingPage: Int = 1

    override fun attachView(mvpView: CommunitySearchResultsView) {
        super.attachView(mvpView)
        loadResults()
    }

    internal fun loadResults() {
        // Resetting to page 1 makes the response replace the list through showItems.
        loadingPage = 1
        loadResults(LoadType.NORMAL)
    }

    private fun loadResults(loadType: LoadType) {
        // Only a full load shows the progress indicator; a load-more passes false.
        view.showProgress(LoadType.NORMAL == loadType)
        val disposable = communityManager.getCommunities(filter, loadingPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : EcoSingleObserver<CommunityListResponse>(view, R.string.genericerrormsg) {
            override fun onSuccess(communityListResponse: CommunityListResponse) {
                view.showProgress(false)
                // Setting currentPage equal to loadingPage here opens the loadMoreResults guard
                // again.
                currentPage = communityListResponse.page
                if (!ListUtils.isEmptyOrNull(communityListResponse.communityList)) {
                    view.showEmptyView(false)
                    view.setCountResults(communityListResponse.totalItems)
                    if (currentPage == 1) {
                        view.showItems(communityListResponse.communityList!!)
                    } else {
                        view.addItems(communityListResponse.communityList!!)
                    }
                } else {
                    view.showEmptyView(true)
                }
                // For example, receiving page 3 when pageCount is 3 stops further load-more
                // requests.
                noMoreResults = currentPage == communityListResponse.pageCount
            }

            override fun onError(e: Throwable) {
                // Lets a later scroll ask for the same page again
                if (loadType == LoadType.LOAD_MORE) {
                    loadingPage = currentPage
                }
                super.onError(e)
            }
        })
        disposables.add(disposable)
    }

    // Requests the next page once the last visible item gets close to the end of the list
    fun loadMoreResults(totalItemCount: Int, lastVisibleItem: Int) {
        // For example, with currentPage 2, loadingPage 2, 40 items and the last visible position
        // at 31, 31 >= 30 passes and page 3 is requested. Until it arrives, 3 <= 2 fails.
        if (!noMoreResults
                && loadingPage <= currentPage
                && lastVisibleItem >= totalItemCount - LOAD_MORE_THRESHOLD) {
            loadingPage = currentPage + 1
            loadResults(LoadType.LOAD_MORE)
        }
    }

    companion object {
        /**
         * Counted in list positions from the end of the list.
         */
        private const val LOAD_MORE_THRESHOLD = 10
    }

    /**
     * Decides whether progress is shown and whether a failure rolls back loadingPage.
     */
    enum class LoadType {
        NORMAL,
        LOAD_MORE
    }

}
