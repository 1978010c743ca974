/*
 * Adds to EcoMvpView the calls the presenter uses to show the list and stop the refresh spinner,
 * plus showSuccess, which the fragment calls after a save or delete.
 */
package com.velnolor.idvroom.ui.favoriteplace

import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.common.EcoMvpView

/**
 * Interface between MyFavoritePlacePresenter and MyFavoritePlaceFragment
 */
interface MyFavoritePlaceView: EcoMvpView {

    fun showFavoritePlaceList(favoritePlaces: List<FavoritePlace>)

    fun showRefreshProgress(show: Boolean)

    fun showSuccess(messageId: Int)
}
