/*
 * Loads the user's favorite places from FavoritePlaceManager and pushes them to the attached view.
 * Attaching starts a load at once. Each load subscribes on the io scheduler, delivers on the main
 * thread and is added to disposables. A refresh skips the full-screen progress, since the swipe
 * spinner already shows. Each emitted list turns both indicators off, while on error only the
 * refresh spinner is cleared here and the rest is left to EcoFlowableObserver.
 */
package com.velnolor.idvroom.ui.favoriteplace

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.FavoritePlaceManager
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.ui.common.EcoMvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Presenter for MyFavoritePlaceFragment
 */
class MyFavoritePlacePresenter @Inject constructor(
        private val favoritePlaceManager: FavoritePlaceManager
): BasePresenter<MyFavoritePlaceView>() {

    override fun attachView(mvpView: MyFavoritePlaceView) {
        super.attachView(mvpView)

        // Initial load
        loadFavoritePlace()
    }

    fun refreshFavoritePlace() {
        loadFavoritePlace(true)
    }

    /**
     * isRefresh defaults to false for attachView and for the fragment's reload after a save or
     * delete; only refreshFavoritePlace passes true.
     */
    fun loadFavoritePlace(isRefresh: Boolean = false) {
        if (!isRefresh) view.showProgress(true)
        disposables.add(
                favoritePlaceManager.myFavoritePlaces
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                FavoritePlaceObserver(view, R.string.user_favoritePlaces_loading_error)
                        )
        )
    }

    /**
     * Inner, so its callbacks reach the presenter's own view property; the view argument goes only
     * to EcoFlowableObserver along with the error message id.
     */
    private inner class FavoritePlaceObserver(view: EcoMvpView, messageId: Int): EcoFlowableObserver<List<FavoritePlace>>(view, messageId) {
        override fun onError(e: Throwable) {
            super.onError(e)
            this@MyFavoritePlacePresenter.view.showRefreshProgress(false)
        }

        /**
         * Runs for every list the flowable emits, and each one replaces the adapter's contents.
         */
        override fun onNext(favoritePlaces: List<FavoritePlace>) {
            this@MyFavoritePlacePresenter.view.showProgress(false)
            this@MyFavoritePlacePresenter.view.showRefreshProgress(false)
            this@MyFavoritePlacePresenter.view.showFavoritePlaceList(favoritePlaces)
        }
    }
}
