/*
 * Contract the car presenter uses to display a car or confirm its deletion.
 */
package com.velnolor.idvroom.ui.car

import com.velnolor.idvroom.data.remote.idvroom.models.Car
import com.velnolor.idvroom.ui.common.EcoMvpView

interface ViewCarView : EcoMvpView {
    fun showCar(car: Car)
    fun showDeletedCarView()
}
