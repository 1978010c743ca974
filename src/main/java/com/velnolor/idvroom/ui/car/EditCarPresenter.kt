/*
 * Holds the Car being edited for EditCarView and applies each field change to it. attachView loads
 * the car from CarManager or creates an empty one, and every setter after that relies on it being
 * set. saveCar first checks brand, model and colour and marks each missing one on the view. Only
 * then does it save through CarManager on an IO thread and report back on the main thread.
 * Pictures are stored on the Car as base64, while the view shows the local file.
 */
package com.velnolor.idvroom.ui.car

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import com.velnolor.idvroom.R
import com.velnolor.idvroom.data.CarManager
import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.data.remote.idvroom.models.Picture
import com.velnolor.idvroom.ui.BasePresenter
import com.velnolor.idvroom.ui.common.EcoSingleObserver
import com.velnolor.idvroom.utils.UtilsAsync

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class EditCarPresenter(private val carManager: CarManager) : BasePresenter<EditCarView>() {

    private var car: Car? = null

    /**
     * Checks every field without stopping at the first gap, so all missing fields are flagged at
     * once; e.g. no brand and no colour gives two errors and false.
     */
    private fun isCarOk(): Boolean {
        var result = true
        view.resetFieldErrors()

        car!!.apply {

            if (brand == null) {
                view.showBrandError(R.string.user_car_edit_mandatory_field)
                result = false
            }

            if (model == null) {
                view.showModelError(R.string.user_car_edit_mandatory_field)
                result = false
            }

            if (color == null) {
                view.showColorError(R.string.user_car_edit_mandatory_field)
                result = false
            }
        }

        return result
    }

    fun getColorName(colorHex: String) = CarManager.getColorName(colorHex)

    fun saveCar() {

        if (!isCarOk()) {
            return
        }

        // Progress is shown on subscribe, and EcoSingleObserver is given the view and the generic
        // error message.
        disposables.add(carManager.saveCar(car)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer<Disposable> { disposable -> view.showProgress(true)
                })
                .subscribeWith(object : EcoSingleObserver<Car>(view, R.string.genericerrormsg) {
                    override fun onSuccess(car: Car) {
                        view.showCarSaved()
                    }
                }))
    }

    fun setBrand(id: String, name: String) {
        // A new brand drops the model, so that the form asks for it.
        if (hasBrand() && id != getBrandId()) car!!.model = null
        car!!.brand = Car.Brand(id, name)
    }

    /**
     * Callers check hasBrand first, as the fragment does.
     */
    fun getBrandId() = car!!.brand.id.toString()

    fun getCar(): Car? {
        return car
    }

    fun hasBrand(): Boolean {
        return car!!.brand != null
    }

    fun setModel(id: String, name: String) {
        car!!.model = Car.Model(id, name)
    }

    fun setColor(colorHex: String) {
        car!!.color = colorHex
    }

    fun setCar(car: Car) {
        this.car = car
        view.showCar(car)
    }

    /**
     * Same lookup as attachView: when no car is stored, an empty Car is shown to fill in.
     */
    fun fetchCar() {
        val car = carManager.car
        setCar(car ?: Car())
    }

    fun setRegistration(registration: String) {
        car!!.registrationNumber = registration
    }

    fun setPicture(path: String) {
        // The Car keeps the base64 data for saving, while the view gets a "file:" URI of the local
        // path to display.
        disposables.add(UtilsAsync.getBase64AsSingle(path).subscribeWith(object : DisposableSingleObserver<String>() {
            override fun onSuccess(base64Picture: String) {
                car!!.picture = Picture(base64Picture)
                view.showCarPicture("file:$path")
            }

            override fun onError(error: Throwable) {
                view.showError(R.string.genericerrormsg)
            }
        }))
    }

    fun deletePicture() {
        car!!.picture = null
        view.showCarPicture(null)
    }

    /**
     * The car is loaded and shown on attach, before the fragment chooses between saved state and
     * fetchCar.
     */
    override fun attachView(mvpView: EditCarView) {
        super.attachView(mvpView)
        val car = carManager.car ?: Car()
        this.car = car
        view.showCar(car)
    }
}
