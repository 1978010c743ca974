/*
 * Edits one FavoritePlace held in memory and saves or deletes it through FavoritePlaceManager,
 * reporting to an AddFavoritePlaceView. The setters change the held place as the user types.
 * saveFavoritePlace checks the name and the place, then runs the manager call on the io scheduler
 * and handles the result on the main thread. Each subscription is added to the BasePresenter
 * disposables. For the view to show a passed-in place, setFavoritePlace must run before
 * attachView.
 */
package com.velnolor.idvroom.ui.favoriteplace

import android.text.TextUtils

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.FavoritePlaceManager
import com.velnolor.idvroom.data.remote.idvroom.models.FavoritePlace
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddFavoritePlacePresenter(private val favoritePlaceManager: FavoritePlaceManager) : BasePresenter<AddFavoritePlaceView>() {

    /**
     * Starts as a blank FavoritePlace, so the setters and attachView always have an object to work
     * on.
     */
    private var favoritePlace: FavoritePlace = FavoritePlace()

    override fun attachView(mvpView: AddFavoritePlaceView) {
        super.attachView(mvpView)
        mvpView.showFavoritePlace(favoritePlace)
    }

    /**
     * A null argument is ignored and the current place is kept.
     */
    fun setFavoritePlace(favoritePlace: FavoritePlace?) {
        if (null != favoritePlace) {
            this.favoritePlace = favoritePlace
        }
    }

    fun saveFavoritePlace() {
        // Both fields get 0 first. A field that now passes ends this call with 0 rather than an
        // earlier message id.
        view.showNameError(0)
        view.showPlaceError(0)
        // Both checks always run, so both errors can appear together.
        var allFieldValid = true

        if (TextUtils.isEmpty(favoritePlace.name)) {
            view.showNameError(R.string.user_favoritePlaces_edit_name_error)
            allFieldValid = false
        }

        // Either a non-empty geocoderId or a non-null place is enough. For example, geocoderId ""
        // with place null fails.
        if (TextUtils.isEmpty(favoritePlace.geocoderId) && null == favoritePlace.place) {
            view.showPlaceError(R.string.user_favoritePlaces_edit_address_error)
            allFieldValid = false
        }

        if (allFieldValid) {
            view.showProgress(true)

            val favPlaceObs = favoritePlaceManager.saveFavoritePlace(favoritePlace)

            // The manager work runs off the main thread, and onSuccess touches the view on the
            // main thread.
            disposables.add(favPlaceObs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : EcoSingleObserver<FavoritePlace>(view, R.string.user_favoritePlaces_edit_save_error) {
                        override fun onSuccess(result: FavoritePlace) {
                            view.showProgress(false)
                            view.showSuccessSave()
                        }
                    }))
        }
    }

    /**
     * Deletes by the id passed in, not by the held place, and does no validation first.
     */
    fun deleteFavoritePlace(favoritePlaceId: String) {
        view.showProgress(true)
        val favPlaceObs = favoritePlaceManager.deleteFavoritePlace(favoritePlaceId)

        disposables.add(favPlaceObs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : EcoSingleObserver<Any>(view, R.string.user_favoritePlaces_edit_delete_error) {
                    override fun onSuccess(result: Any) {
                        view.showProgress(false)
                        view.showSuccessDelete()
                    }
                }))
    }

    /**
     * Setters only change the held place; nothing is checked until saveFavoritePlace.
     */
    fun setGeocoderId(geocoderId: String?) {
        favoritePlace.geocoderId = geocoderId
    }

    fun setType(type: Int) {
        favoritePlace.type = type
    }

    fun setName(name: String?) {
        favoritePlace.name = name
    }

    /**
     * Only asks for confirmation; the deletion itself happens when deleteFavoritePlace is called.
     */
    fun onDeleteClicked() {
        view.showDeleteConfirmation(favoritePlace)
    }

}
