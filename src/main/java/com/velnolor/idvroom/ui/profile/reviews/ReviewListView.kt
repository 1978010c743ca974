/*
 * View contract through which the review list presenter appends each loaded page of reviews.
 */
package com.velnolor.idvroom.ui.profile.reviews

import com.velnolor.idvroom.data.remote.review.models.UserReview
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ReviewListView : EcoMvpView {
    fun addUserReviews(reviews: List<UserReview>)
}
