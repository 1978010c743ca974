/*
 * Injects a HomeLoginFragment in two steps:
 * AbstractSocialConnectFragment_MembersInjector.injectFeatureManager sets the FeatureManager field
 * the fragment inherits, and then this class sets its own mPresenter field. Each injectMembers
 * call fetches fresh values from both providers, so the fragment must already exist and both
 * providers must be ready before the call.
 */
package com.velnolor.idvroom.ui.account;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeLoginFragment_MembersInjector implements MembersInjector<HomeLoginFragment> {
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<HomeLoginPresenter> mPresenterProvider;

    public HomeLoginFragment_MembersInjector(Provider<FeatureManager> featureManagerProvider, Provider<HomeLoginPresenter> mPresenterProvider) {
        this.featureManagerProvider = featureManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HomeLoginFragment> create(Provider<FeatureManager> featureManagerProvider, Provider<HomeLoginPresenter> mPresenterProvider) {
        return new HomeLoginFragment_MembersInjector(featureManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(HomeLoginFragment instance) {
        // The parent's static setter does the featureManager write, so that write is not repeated
        // here.
        AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(instance, this.featureManagerProvider.get());
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(HomeLoginFragment instance, HomeLoginPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
