/*
 * Loads community members page by page. attachView triggers the first request. After that, scroll
 * positions passed to loadMoreMembers request the next page once the last visible row is within
 * LOAD_MORE_THRESHOLD items of the end. currentPage holds the last page received and loadingPage
 * the page requested. A response for page 1 replaces the list, later pages are appended, and
 * reaching pageCount stops further loads.
 */
package com.velnolor.idvroom.ui.communities.members

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CommunityManager
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CommunityMembersResponse
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommunityMembersPresenter(private val communityManager: CommunityManager) : BasePresenter<CommunityMembersView>() {

    internal lateinit var communityId: String
    private var currentPage = 0
    /**
     * Starts one ahead of currentPage so the first request asks for page 1; while loadingPage
     * exceeds currentPage a request is in flight and loadMoreMembers waits.
     */
    private var loadingPage = 1
    private var noMoreResults = false

    override fun attachView(view: CommunityMembersView) {
        super.attachView(view)
        loadMembers(LoadType.NORMAL)
    }

    private fun loadMembers(type: LoadType) {
        // Only the initial load shows the progress indicator; paging loads run without it.
        view.showProgress(LoadType.NORMAL == type)
        // On failure loadingPage is rolled back to currentPage, so the next scroll retries the
        // same page.
        val observer = communityManager.getCommunityMembers(communityId, loadingPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { loadingPage = currentPage }
                .subscribeWith(object : EcoSingleObserver<CommunityMembersResponse>(view, R.string.genericerrormsg) {
                    public override fun onSuccess(communityMembersResponse: CommunityMembersResponse) {
                        view.showProgress(false)
                        currentPage = communityMembersResponse.page
                        if (currentPage == 1)
                            view.showMembers(communityMembersResponse.communityMembers)
                        else
                            view.addMembers(communityMembersResponse.communityMembers)

                        // Example: with pageCount 3, the response for page 3 sets noMoreResults,
                        // and later scrolls return early.
                        noMoreResults = currentPage == communityMembersResponse.pageCount
                    }
                })
        disposables.add(observer)
    }

    fun loadMoreMembers(totalItemCount: Int, lastVisibleItem: Int) {
        if (noMoreResults)
            return

        //Load more users if we have 10 elements or less before the end of the recycler view
        if (loadingPage <= currentPage && lastVisibleItem >= totalItemCount - LOAD_MORE_THRESHOLD) {
            // Example: with 40 items loaded and last visible position 30, 30 >= 40 - 10, so page
            // currentPage + 1 is requested. Raising loadingPage above currentPage blocks repeat
            // requests until the response arrives or an error rolls it back.
            loadingPage = currentPage + 1
            loadMembers(LoadType.LOAD_MORE)
        }
    }

    enum class LoadType {
        NORMAL,
        LOAD_MORE
    }

    companion object {
        private val LOAD_MORE_THRESHOLD = 10
    }
}
