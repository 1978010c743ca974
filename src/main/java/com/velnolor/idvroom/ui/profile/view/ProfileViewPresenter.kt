/*
 * Fetches a user's public profile and the first few reviews on an io thread, and hands each result
 * on the main thread to the attached view. The two loads are independent and may finish in either
 * order. Only the profile load drives the progress indicator.
 */
package com.velnolor.idvroom.ui.profile.view

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.UserManager
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.review.models.UserReviewQuery
import com.velnolor.idvroom.data.remote.review.models.UserReviewResults
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.ListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileViewPresenter(private val userManager: UserManager
) : BasePresenter<ProfileViewView>() {

    fun loadPublicUser(userId: String) {

        view.showProgress(true)

        disposables.add(

                userManager.getPublicUser(userId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoSingleObserver<User>(view, R.string.genericerrormsg) {
                            override fun onSuccess(user: User) {
                                view.showProgress(false)
                                view.showUser(user)
                            }
                        })
        )
    }
    fun loadUserReviews(userId: String) {

        // No page is set, so the query uses whatever the builder defaults to; the page size equals
        // REVIEWS_COUNT, 2.
        val query = UserReviewQuery.Builder().pageSize(REVIEWS_COUNT).userId(userId).build()
        disposables.add(
                userManager.getReviews(query).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : EcoSingleObserver<UserReviewResults>(view, R.string.genericerrormsg) {
                            override fun onSuccess(userReviewResults: UserReviewResults) {
                                // The items pass through ListUtils.cutAt with the same count, and
                                // the fragment shows its empty state when the result is null or
                                // empty.
                                view.showUserReviews(ListUtils.cutAt(userReviewResults.items, REVIEWS_COUNT))
                            }
                        })
        )

    }


    companion object {
        private const val REVIEWS_COUNT = 2
    }
}
