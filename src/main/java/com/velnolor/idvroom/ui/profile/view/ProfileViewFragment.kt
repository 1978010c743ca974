/*
 * Displays a user's public profile: identity, rating, certifications, car and a short review list.
 * When its view is created, it asks the presenter for the user and the reviews, using the id in
 * its arguments. The presenter then calls back showUser and showUserReviews to fill the layout.
 * Tapping a reviewer opens another profile of the same kind, and the view-all button opens the
 * full review list. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.velnolor.idvroom.ui.profile.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager
import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.data.remote.idvroom.models.User
import com.velnolor.idvroom.data.remote.review.models.UserReview
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.ui.SimpleDividerItemDecoration
import com.velnolor.idvroom.ui.profile.reviews.ReviewListActivity
import com.velnolor.idvroom.ui.profile.reviews.ReviewListAdapter
import com.velnolor.idvroom.utils.DateUtils
import com.velnolor.idvroom.utils.ListUtils
import kotlinx.android.synthetic.main.fragment_user_profile.*

import java.text.DecimalFormat
import java.util.Date

class ProfileViewFragment : BaseFragment(), ReviewListAdapter.Listener, ProfileViewView {

    internal lateinit var mPresenter: ProfileViewPresenter

    private val reviewListAdapter = ReviewListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before attachView because mPresenter is lateinit and only the
        // injector sets it.
        activityComponent.inject(this)
        mPresenter.attachView(this)
        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        reviewListAdapter.listener = this
        reviewsRecyclerView.adapter = reviewListAdapter

        val layoutManager = LinearLayoutManager(requireContext())
        reviewsRecyclerView.addItemDecoration(SimpleDividerItemDecoration(requireContext()))
        reviewsRecyclerView.layoutManager = layoutManager
        reviewsRecyclerView.isNestedScrollingEnabled = false

        val userId = arguments?.getString(ARG_PARAM_USER_ID)
        // Without a user id nothing is loaded and the view-all button gets no click listener.
        if (null != userId) {
            mPresenter.loadPublicUser(userId)
            mPresenter.loadUserReviews(userId)
            viewAllReviewsButton.setOnClickListener {
                val context = requireContext()
                startActivityForResult(ReviewListActivity.getStartIntent(context, userId),
                        REQUEST_CODE_MORE_REVIEWS)
            }
        }
    }

    override fun showUser(user: User) {
        requireActivity().title = getString(R.string.trip_detail_userProfile_title, user.fullname)
        showInformations(user)
        showCertifications(user)
        showCar(user.car)
    }

    private fun showInformations(user: User) {
        avatarImageView.setUser(user)
        nameTextView.text = user.fullname
        // Age is the year difference DateUtils computes between the birth date and now, and it is
        // left unset when there is no birth date.
        user.birthDate?.let { ageTextView.text = getString(R.string.trip_detail_userProfile_age, DateUtils.getDiffYears(it, Date())) }
        // Any missing link in city, address or locality leaves the text null, which clears the
        // field.
        cityTextView.text = user.city?.address?.locality

        showRatings(user)
    }

    private fun showRatings(user: User) {
        // With no ratings, the star, average and count are hidden instead of showing zero.
        if (user.ratingCount > 0) {
            ratingImageView.visibility = View.VISIBLE
            ratingTextView.visibility = View.VISIBLE
            ratingCountTextView.visibility = View.VISIBLE
            // df keeps at most one decimal and appends /5, so 4.0 gives 4/5 and 3.76 gives 3.8/5.
            ratingTextView.text = df.format(user.rating)
            ratingCountTextView.text = getString(R.string.trip_detail_userProfile_review_count, user.ratingCount)
        } else {
            ratingImageView.visibility = View.GONE
            ratingTextView.visibility = View.GONE
            ratingCountTextView.visibility = View.GONE

        }
    }

    fun showCertifications(user: User) {
        certificationsTitleView.setText(getString(R.string.trip_detail_userProfile_certifications_number, user.certifiedCount))
        ecoCertificationsView.setUser(user)
    }

    fun showCar(car: Car?) {
        // A user without a car gets the empty-car placeholder instead of the car details.
        if (null != car) {
            carViewGroup.visibility = View.VISIBLE
            emptyCarView.visibility = View.GONE
            carImageView.setCar(car)
            carNameTextView.text = car.name
            carColorTextView.setText(CarManager.getColorName(car.color))

        } else {
            emptyCarView.visibility = View.VISIBLE
            carViewGroup.visibility = View.GONE
        }
    }

    // region reviews
    override fun showUserReviews(reviews: List<UserReview>?) {
        // Both null and an empty list show the empty placeholder and hide the list and the
        // view-all button.
        if (ListUtils.isEmptyOrNull(reviews)) {
            emptyReviewsView.visibility = View.VISIBLE
            viewAllReviewsButton.visibility = View.GONE
            reviewsRecyclerView.visibility = View.GONE
        } else {
            emptyReviewsView.visibility = View.GONE
            reviewsRecyclerView.visibility = View.VISIBLE
            viewAllReviewsButton.visibility = View.VISIBLE
            reviewListAdapter.setUserReviews(reviews)
        }
    }

    // region interactions
    override fun onReviewerClicked(user: com.velnolor.idvroom.data.models.User) {
        val context = requireContext()
        val userId = user.id
        startActivity(ProfileViewActivity.getStartIntent(context, userId))
    }
    // endregion

    companion object {
        private const val ARG_PARAM_USER_ID = "userId"
        private const val REQUEST_CODE_MORE_REVIEWS = 7634
        /**
         * One formatter is shared by all instances of the fragment.
         */
        private val df = DecimalFormat("0.#'/5'")

        /**
         * The id travels in the arguments bundle, which onViewCreated reads back under the same
         * key.
         */
        fun newInstance(userId: String): ProfileViewFragment {
            val fragment = ProfileViewFragment()
            val args = Bundle()
            args.putString(ARG_PARAM_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate.
        mPresenter.detachView()
        super.onDestroy()
    }
}
