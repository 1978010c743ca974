/*
 * Reads the current user and car once the view attaches and pushes both straight to it.
 */
package com.velnolor.idvroom.ui.trip.create;

import com.velnolor.idvroom.data.CarManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.remote.idvroom.models.Car;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.ui.BasePresenter;

public class CongratulationsPresenter extends BasePresenter<CongratulationsView> {

    private final UserManager userManager;
    private final CarManager carManager;

    /**
     * Package-private, so it is built through the injection factory or within this package.
     */
    CongratulationsPresenter(UserManager userManager,
                             CarManager carManager) {
        this.userManager = userManager;
        this.carManager = carManager;
    }

    @Override
    public void attachView(CongratulationsView mvpView) {
        // The super call comes first because the inherited view field is used right after it.
        super.attachView(mvpView);

        User user = userManager.getCurrentUser();
        Car car = carManager.getCar();

        view.showUser(user);
        view.showCar(car);
    }
}
