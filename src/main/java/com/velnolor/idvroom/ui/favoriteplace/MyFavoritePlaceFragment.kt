/*
 * Shows the user's favorite places in a list with pull-to-refresh and two add buttons, and leaves
 * all loading to the injected presenter. onCreateView injects the presenter. onViewCreated then
 * wires the adapter and listeners and attaches the view last, which starts the first load. The
 * presenter reports back through showFavoritePlaceList and showRefreshProgress. Adding, editing
 * and deleting happen in AddFavoritePlaceActivity, which is started for a result; a save or delete
 * result makes the fragment reload the list.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.BaseFragment
import com.velnolor.idvroom.utils.ListUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_favorite_place.*

/**
 * Fragment listing the user's favorite places
 */
class MyFavoritePlaceFragment: BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
        MyFavoritePlaceAdapter.Listener, MyFavoritePlaceView {

    // Set only by the injection in onCreateView; being lateinit, reading it any earlier throws
    // UninitializedPropertyAccessException.
    @Inject internal lateinit var presenter: MyFavoritePlacePresenter
    private lateinit var mAdapter: MyFavoritePlaceAdapter

    companion object {

        /**
         * One request code serves both the add and the edit launches, so onActivityResult handles
         * both with a single check.
         */
        private const val EDIT_FAVORITE_PLACE_REQUEST_CODE = 10

        fun newInstance() = MyFavoritePlaceFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.user_favoritePlaces_title)
        val view = inflater.inflate(R.layout.fragment_favorite_place, container, false)
        // Must run before onViewCreated calls presenter.attachView, or the lateinit presenter is
        // still unset there.
        activityComponent.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favoriteplaceAddButton.initButton(R.string.user_favoritePlaces_add_button, R.drawable.ic_ajouter,
                R.color.primary_dark, false)
        emptyFavoriteplaceAddButton.initButton(R.string.user_favoritePlaces_add_button, R.drawable.ic_ajouter,
                R.color.primary_dark, false)
        mAdapter = MyFavoritePlaceAdapter()
        mAdapter.setListener(this)
        recyclerViewFavoritePlace.adapter = mAdapter
        recyclerViewFavoritePlace.addItemDecoration(
                MyFavoritePlaceAdapter.SecondGroupItemDecoration(
                        4
                )
        )
        recyclerViewFavoritePlace.layoutManager = LinearLayoutManager(requireContext())
        swipeToRefreshLayoutFavoritePlace.setOnRefreshListener(this)

        // Both add buttons start the screen without a place, unlike onFavoritePlaceClicked, which
        // passes the clicked place.
        emptyFavoriteplaceAddButton.setOnClickListener {
            startActivityForResult(
                    AddFavoritePlaceActivity.getStartIntent(requireContext()),
                    EDIT_FAVORITE_PLACE_REQUEST_CODE
            )
        }
        favoriteplaceAddButton.setOnClickListener {
            startActivityForResult(
                    AddFavoritePlaceActivity.getStartIntent(requireContext()),
                    EDIT_FAVORITE_PLACE_REQUEST_CODE
            )
        }

        // Kept last because attaching starts the first load, whose result goes to mAdapter; that
        // adapter must already exist.
        presenter.attachView(this)
    }

    override fun showFavoritePlaceList(favoritePlaces: List<FavoritePlace>) {
        mAdapter.setFavoritePlaceList(favoritePlaces)
        // An empty or null list shows the empty-state layout and hides the list layout; the next
        // line always sets the opposite visibility.
        constraintLayoutEmptyFavView.visibility = if (ListUtils.isEmptyOrNull(favoritePlaces)) View.VISIBLE else View.GONE
        constraintLayoutFavList.visibility = if (ListUtils.isEmptyOrNull(favoritePlaces)) View.GONE else View.VISIBLE
    }

    override fun showRefreshProgress(show: Boolean) {
        swipeToRefreshLayoutFavoritePlace.isRefreshing = show
    }

    // Goes through the refresh path, so the full-screen progress is not shown; the swipe spinner
    // stays on until the presenter calls showRefreshProgress(false).
    override fun onRefresh() {
        presenter.refreshFavoritePlace()
    }

    override fun onFavoritePlaceClicked(favoritePlace: FavoritePlace) {
        startActivityForResult(
                AddFavoritePlaceActivity.getStartIntent(requireContext(), favoritePlace),
                EDIT_FAVORITE_PLACE_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code for this request, such as a cancel, leaves the list as it is
        // without reloading.
        if (requestCode == EDIT_FAVORITE_PLACE_REQUEST_CODE) {
            when (resultCode) {
                // favorite place added
                AddFavoritePlaceFragment.SAVE_OK -> {
                    showSuccess(R.string.user_favoritePlaces_add_message_success)
                    // Uses the default non-refresh load, so the full-screen progress shows during
                    // the reload.
                    presenter.loadFavoritePlace() // refresh
                }
                // favorite place deleted
                AddFavoritePlaceFragment.DELETE_OK -> {
                    showSuccess(R.string.user_favoritePlaces_delete_message_success)
                    presenter.loadFavoritePlace() // refresh
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in onViewCreated.
        presenter.detachView()
    }
}
