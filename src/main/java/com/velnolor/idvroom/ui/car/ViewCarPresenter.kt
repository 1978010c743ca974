/*
 * Backs the screen that shows the user's car and lets them delete it. attachView pushes the stored
 * car to the view once it is attached, and shows nothing if there is none. deleteCar shows
 * progress, runs the delete on an IO thread and reports back on the main thread. The subscription
 * goes into the inherited disposables.
 */
package com.velnolor.idvroom.ui.car

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager
import com.velnolor.idvroom.data.remote.idvroom.models.error.IdVroomApiException
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoCompletableObserver

class ViewCarPresenter(private val carManager: CarManager) : BasePresenter<ViewCarView>() {

    fun getColorName(colorHex: String): Int {
        return CarManager.getColorName(colorHex)
    }

    fun deleteCar() {
        view.showProgress(true)
        val deleteSubscription = carManager.deleteCar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoCompletableObserver(view, R.string.genericerrormsg) {
                override fun onComplete() {
                    view.showDeletedCarView()
                }

                override fun onApiError(e: IdVroomApiException) {
                    val apiError = e.apiError
                    // Only a "carUsedError" slug gets its own message. Any other slug, or a
                    // missing error body or slug, falls through to the observer's generic error
                    // handling.
                    if (apiError != null && apiError.slug != null && apiError.slug == "carUsedError") {
                        view.showError(R.string.user_car_delete_alreadyUsed_error)
                    } else {
                        onUnknownError(e)
                    }
                }
            })
        disposables.add(deleteSubscription)
    }

    override fun attachView(mvpView: ViewCarView) {
        // The view is attached first so that showCar below has a view to call.
        super.attachView(mvpView)
        val car = carManager.getCar()
        if (car != null) {
            view.showCar(car)
        }
    }

}
