/*
 * Fills the two injected fields of an AccountFragment. The constructor or create keeps one
 * Provider per field. Each injectMembers call asks both providers for a value, presenter first and
 * then feature manager, and stores the values through the static inject methods, which callers can
 * also use to set a single field by hand.
 */
package com.velnolor.idvroom.ui.account;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
    private final Provider<AccountPresenter> presenterProvider;
    private final Provider<FeatureManager> featureManagerProvider;

    public AccountFragment_MembersInjector(Provider<AccountPresenter> presenterProvider, Provider<FeatureManager> featureManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    public static MembersInjector<AccountFragment> create(Provider<AccountPresenter> presenterProvider, Provider<FeatureManager> featureManagerProvider) {
        return new AccountFragment_MembersInjector(presenterProvider, featureManagerProvider);
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        // Each get() may return a new or a shared instance, depending on how the Provider is
        // bound.
        injectPresenter(instance, this.presenterProvider.get());
        injectFeatureManager(instance, this.featureManagerProvider.get());
    }

    public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectFeatureManager(AccountFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }
}
