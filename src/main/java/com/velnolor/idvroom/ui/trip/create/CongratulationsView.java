/*
 * Callbacks the presenter uses to show the current user and car.
 */
package com.velnolor.idvroom.ui.trip.create;

import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.MvpView;

interface CongratulationsView extends MvpView {

    void showUser(User user);

    void showCar(Car car);

}
