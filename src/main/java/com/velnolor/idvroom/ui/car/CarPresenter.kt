/*
 * Loads the saved car on an IO thread and handles the result on the main thread. It hides the
 * progress indicator and tells the view to show either the empty screen or the car screen,
 * depending on whether the Optional holds a car. Errors go to EcoFlowableObserver with the generic
 * error message.
 */
package com.velnolor.idvroom.ui.car

import javax.inject.Inject

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager
import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoFlowableObserver
import com.velnolor.idvroom.utils.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CarPresenter @Inject constructor(
    private val carManager: CarManager
) : BasePresenter<CarView>() {

    /**
     * The view must already be attached, because it is used at once. CarActivity calls this after
     * attachView.
     */
    fun init() {
        view.showProgress(true)

        disposables.add(carManager.loadCar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : EcoFlowableObserver<Optional<Car>>(view, R.string.genericerrormsg) {
                // Runs for each emission, so a later emission picks the screen again.
                override fun onNext(carOptional: Optional<Car>) {
                    view.showProgress(false)

                    if (!carOptional.isPresent) {
                        view.showEmptyCarView()
                    } else {
                        view.showViewCarView()
                    }
                }
            }))
    }
}
