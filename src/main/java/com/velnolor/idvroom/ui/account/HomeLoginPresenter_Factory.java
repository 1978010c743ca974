/*
 * Builds HomeLoginPresenter objects: get() delegates to the static provideInstance, which resolves
 * a UserManager and an AnalyticsService from their providers and passes them to the constructor.
 * create wraps two providers into a factory, and newHomeLoginPresenter skips the providers when
 * both dependencies are already in hand.
 */
package com.velnolor.idvroom.ui.account;

import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeLoginPresenter_Factory implements Factory<HomeLoginPresenter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public HomeLoginPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        this.userManagerProvider = userManagerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public HomeLoginPresenter get() {
        return provideInstance(this.userManagerProvider, this.analyticsServiceProvider);
    }

    /**
     * Arguments are evaluated left to right, so the user manager provider is queried before the
     * analytics provider, and each call builds a new presenter.
     */
    public static HomeLoginPresenter provideInstance(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        return new HomeLoginPresenter(userManagerProvider.get(), analyticsServiceProvider.get());
    }

    public static HomeLoginPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        return new HomeLoginPresenter_Factory(userManagerProvider, analyticsServiceProvider);
    }

    public static HomeLoginPresenter newHomeLoginPresenter(UserManager userManager, AnalyticsService analyticsService) {
        return new HomeLoginPresenter(userManager, analyticsService);
    }
}
