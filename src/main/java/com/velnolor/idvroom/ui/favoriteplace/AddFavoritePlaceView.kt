/*
 * Contract the presenter drives: it shows the place, sets field errors as string resource ids,
 * reports save and delete outcomes, and requests delete confirmation.
 */
package com.velnolor.idvroom.ui.favoriteplace

import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.common.EcoMvpView

interface AddFavoritePlaceView : EcoMvpView {

    fun showFavoritePlace(favoritePlace: FavoritePlace)

    fun showNameError(messageRes: Int)

    fun showPlaceError(messageRes: Int)

    fun showSuccessSave()

    fun showSuccessDelete()

    fun showDeleteConfirmation(favoritePlace: FavoritePlace)
}
