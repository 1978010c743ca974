/*
 * Builds CongratulationsPresenter instances from providers of UserManager and CarManager.
 */
package com.velnolor.idvroom.ui.trip.create;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CarManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class CongratulationsPresenter_Factory implements Factory<CongratulationsPresenter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<CarManager> carManagerProvider;

    public CongratulationsPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<CarManager> carManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.carManagerProvider = carManagerProvider;
    }

    /**
     * Returns a new presenter on every call, fetching both managers from their providers each
     * time; nothing is cached here.
     */
    @Override
    public CongratulationsPresenter get() {
        return provideInstance(userManagerProvider, carManagerProvider);
    }

    /**
     * The managers are resolved when the presenter is built, not when it is first used.
     */
    public static CongratulationsPresenter provideInstance(Provider<UserManager> userManagerProvider, Provider<CarManager> carManagerProvider) {
        return new CongratulationsPresenter(userManagerProvider.get(), carManagerProvider.get());
    }

    /**
     * Only stores the providers; no manager is fetched until get is called.
     */
    public static CongratulationsPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<CarManager> carManagerProvider) {
        return new CongratulationsPresenter_Factory(userManagerProvider, carManagerProvider);
    }

    /**
     * Proxies {@link CongratulationsPresenter#CongratulationsPresenter(UserManager, CarManager)}.
     */
    public static CongratulationsPresenter newCongratulationsPresenter(UserManager userManager, CarManager carManager) {
        // Takes the managers directly, for callers that already hold them instead of providers.
        return new CongratulationsPresenter(userManager, carManager);
    }
}
