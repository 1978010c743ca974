/*
 * Callbacks EditCarPresenter uses to drive the car edit screen: filling fields and the picture,
 * flagging a missing brand, model or colour by string resource, and reporting a finished save.
 */
package com.velnolor.idvroom.ui.car

import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.ui.common.EcoMvpView

interface EditCarView : EcoMvpView {

    // display needed information
    fun showCar(car: Car)
    fun showCarPicture(picture: String?)

    // everything has been saved successfuly
    fun showCarSaved()

    // field errors
    fun resetFieldErrors()
    fun showBrandError(errorRes: Int)
    fun showModelError(errorRes: Int)
    fun showColorError(errorRes: Int)

    fun showSuccess(messageRes: Int)
}
