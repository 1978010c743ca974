/*
 * Loads a user's reviews one page of PAGE_SIZE at a time, fetching on an io thread and delivering
 * on the main thread to the attached view. userId must be set before the first loadUserReviews
 * call. currentPage holds the last page received and loadingPage the page requested. While a
 * request is pending, loadingPage is one above currentPage, so loadMoreResultsIfEnd ignores
 * further scroll events until the response arrives.
 */
package com.velnolor.idvroom.ui.profile.reviews

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.review.models.UserReviewQuery
import com.velnolor.idvroom.data.remote.review.models.UserReviewResults
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReviewListPresenter(private val userManager: UserManager) : BasePresenter<ReviewListView>() {

    private var currentPage = 0
    private var loadingPage = 1
    private var noMoreResults = false
    internal lateinit var userId: String

    internal fun loadUserReviews() {
        // Only the first page shows the progress indicator; later pages load while the list is
        // already visible.
        if (loadingPage == 1) {
            view.showProgress(true)
        }

        val query = UserReviewQuery.Builder().userId(userId).page(loadingPage).pageSize(PAGE_SIZE).build()
        disposables.add(
                userManager.getReviews(query).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoSingleObserver<UserReviewResults>(view, R.string.genericerrormsg) {
                            override fun onSuccess(results: UserReviewResults) {
                                view.addUserReviews(results.items)
                                view.showProgress(false)
                                currentPage = results.page
                                // Once the received page number equals pageCount, scrolling stops
                                // requesting more.
                                noMoreResults = currentPage == results.pageCount
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // Let a later scroll request the same page again.
                                if (loadingPage > 1) {
                                    loadingPage = currentPage
                                }
                            }
                        })
        )
    }

    internal fun loadMoreResultsIfEnd(totalItemCount: Int, lastVisibleItem: Int) {
        if (!noMoreResults && loadingPage <= currentPage) {
            // Example: with 20 items loaded, a last visible position of 15 or more triggers the
            // next page.
            if (lastVisibleItem >= totalItemCount - LOAD_MORE_THRESHOLD) {
                // currentPage is only updated once the requested page has been received
                loadingPage = currentPage + 1
                loadUserReviews()
            }
        }
    }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 5
        private const val PAGE_SIZE = 10
    }

}
