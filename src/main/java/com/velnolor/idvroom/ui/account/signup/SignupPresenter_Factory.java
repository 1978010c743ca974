/*
 * Builds SignupPresenter objects from three dependencies: a UserManager, an AnalyticsService and a
 * TranslateManager. get() hands the three stored providers to provideInstance, which pulls one
 * value from each and calls the constructor, so every get() yields a new presenter. create builds
 * the factory from providers, and newSignupPresenter takes ready values and skips the provider
 * lookup.
 */
package com.velnolor.idvroom.ui.account.signup;

import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<TranslateManager> translateManagerProvider;

    /**
     * The providers are stored but not queried, so constructing the factory resolves no
     * dependency.
     */
    public SignupPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TranslateManager> translateManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.translateManagerProvider = translateManagerProvider;
    }

    @Override
    public SignupPresenter get() {
        return provideInstance(this.userManagerProvider, this.analyticsServiceProvider, this.translateManagerProvider);
    }

    public static SignupPresenter provideInstance(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TranslateManager> translateManagerProvider) {
        // The providers are read left to right and must match the constructor's parameter order:
        // user manager, analytics service, translate manager.
        return new SignupPresenter(userManagerProvider.get(), analyticsServiceProvider.get(), translateManagerProvider.get());
    }

    public static SignupPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TranslateManager> translateManagerProvider) {
        return new SignupPresenter_Factory(userManagerProvider, analyticsServiceProvider, translateManagerProvider);
    }

    public static SignupPresenter newSignupPresenter(UserManager userManager, AnalyticsService analyticsService, TranslateManager translateManager) {
        return new SignupPresenter(userManager, analyticsService, translateManager);
    }
}
