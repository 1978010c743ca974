/*
 * Creates LoginPresenter objects from a UserManager and an AnalyticsService. get() passes both
 * stored providers to provideInstance, which pulls one value from each and calls the constructor.
 * create builds the factory from providers, and newLoginPresenter builds a presenter straight from
 * values.
 */
package com.velnolor.idvroom.ui.account.login;

import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public LoginPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        this.userManagerProvider = userManagerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public LoginPresenter get() {
        // Nothing is cached: two get() calls build two presenters, though the presenters may share
        // dependencies if the providers return the same objects.
        return provideInstance(this.userManagerProvider, this.analyticsServiceProvider);
    }

    public static LoginPresenter provideInstance(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        return new LoginPresenter(userManagerProvider.get(), analyticsServiceProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
        return new LoginPresenter_Factory(userManagerProvider, analyticsServiceProvider);
    }

    public static LoginPresenter newLoginPresenter(UserManager userManager, AnalyticsService analyticsService) {
        return new LoginPresenter(userManager, analyticsService);
    }
}
