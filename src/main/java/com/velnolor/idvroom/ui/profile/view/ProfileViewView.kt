/*
 * View contract for showing a user, that user's reviews (which may be null) and a success message
 * given as an Int.
 */
package com.velnolor.idvroom.ui.profile.view

import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.review.models.UserReview
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ProfileViewView : EcoMvpView {

    fun showUser(user: User)

    fun showUserReviews(reviews: List<UserReview>?)

    fun showSuccess(message: Int)
}
