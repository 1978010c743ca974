/*
 * Shows a user's reviews in a list that is filled page by page. The presenter gets the user id
 * from the intent and loads the first page, and on every scroll it is asked whether the last
 * visible item is near the end. Each page arrives through addUserReviews and is appended to the
 * adapter, and tapping a reviewer opens that person's profile.
 */
package com.velnolor.idvroom.ui.profile.reviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.models.User
import com.velnolor.idvroom.data.remote.review.models.UserReview
import com.velnolor.idvroom.ui.BaseWhiteActivity
import com.velnolor.idvroom.ui.profile.view.ProfileViewActivity

/**
 * Lists all the reviews of a user, loading the next page as the list nears its end.
 */
class ReviewListActivity : BaseWhiteActivity(), ReviewListView, ReviewListAdapter.Listener {

    @Inject
    internal lateinit var presenter: ReviewListPresenter

    private val reviewListAdapter = ReviewListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_recyclerview)
        setTitle(R.string.user_reviews_title)

        // Injection must come before the presenter is used below, because it is lateinit.
        activityComponent.inject(this@ReviewListActivity)

        reviewListAdapter.listener = this
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = reviewListAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event, and the presenter decides from the item count
                // and the last visible position whether to fetch more.
                presenter.loadMoreResultsIfEnd(layoutManager.itemCount, layoutManager.findLastVisibleItemPosition())
            }
        })

        presenter.attachView(this)
        // The id is set after attaching and before the load that needs it. getStringExtra gives
        // null when the extra is missing.
        presenter.userId = intent.getStringExtra(PARAM_USER_ID)
        presenter.loadUserReviews()
    }

    override fun addUserReviews(reviews: List<UserReview>) {
        reviewListAdapter.addUserReviews(reviews)
    }

    override fun onReviewerClicked(user: User) {
        startActivity(ProfileViewActivity.getStartIntent(this, user.id))
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * This key must match between getStartIntent and onCreate.
         */
        private const val PARAM_USER_ID = "userId"

        @JvmStatic
        fun getStartIntent(context: Context, userId: String): Intent {
            val intent = Intent(context, ReviewListActivity::class.java)
            intent.putExtra(PARAM_USER_ID, userId)
            return intent
        }
    }
}
