/*
 * Shows user reviews in a RecyclerView, one list_item_review row per UserReview, each filled by
 * ReviewViewHolder.setUserReview. The adapter keeps its own list: setUserReviews replaces it and
 * addUserReviews appends to it. A tap reads listener when it happens, so a listener set after
 * binding still gets the click.
 */
package com.velnolor.idvroom.ui.profile.reviews

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedImageView
import com.velnolor.idvroom.data.models.User
import com.velnolor.idvroom.data.remote.review.models.UserReview

/**
 * Rows of reviews: the reviewer, the score and the comment; a tap on a row opens the reviewer.
 */
class ReviewListAdapter : RecyclerView.Adapter<ReviewListAdapter.ReviewViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder and changed only by the two setters, each of which
     * sends the matching notify call.
     */
    private val userReviews = arrayListOf<UserReview>()

    /**
     * With null, taps on rows do nothing.
     */
    var listener: Listener? = null

    /**
     * Replaces the rows; null leaves the list empty.
     */
    fun setUserReviews(reviews: List<UserReview>?) {
        userReviews.clear()
        reviews?.let { userReviews.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Appends after the current rows so existing rows are not rebound. Example: with 10 rows and 5
     * new reviews, start is 10 and rows 10 to 14 are announced. start must be read before addAll,
     * or the range would begin past the new rows.
     */
    fun addUserReviews(reviews: List<UserReview>) {
        val start = userReviews.size
        userReviews.addAll(reviews)
        notifyItemRangeInserted(start, reviews.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_review, parent, false)
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) = holder.setUserReview(userReviews[position])

    override fun getItemCount() = userReviews.size

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setUserReview(userReview: UserReview) {
            // Every bind sets the image, name, score, comment and click listener again, so a
            // recycled row keeps nothing from its previous review.
            itemView.findViewById<EcoRoundedImageView>(R.id.reviewerImageView).setUser(userReview.reviewer)
            itemView.findViewById<TextView>(R.id.reviewerNameTextView).text = userReview.reviewer.userName
            itemView.findViewById<TextView>(R.id.reviewScoreTextView).text =
                    itemView.context.getString(R.string.user_reviews_score, userReview.score)
            itemView.findViewById<TextView>(R.id.reviewCommentTextView).text = userReview.comment
            itemView.setOnClickListener { listener?.onReviewerClicked(userReview.reviewer) }
        }
    }

    interface Listener {
        fun onReviewerClicked(user: User)
    }
}
