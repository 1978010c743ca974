/*
 * Injects AbstractOrderActivity's one injected field, the ConfigManager declared in BaseActivity.
 * It delegates to BaseActivity_MembersInjector.injectConfigManager with a value fetched from the
 * provider on each injectMembers call.
 */
package com.velnolor.idvroom.ui;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.MembersInjector;

public final class AbstractOrderActivity_MembersInjector
        implements MembersInjector<AbstractOrderActivity> {
    private final Provider<ConfigManager> configManagerProvider;

    public AbstractOrderActivity_MembersInjector(Provider<ConfigManager> configManagerProvider) {
        this.configManagerProvider = configManagerProvider;
    }

    public static MembersInjector<AbstractOrderActivity> create(Provider<ConfigManager> configManagerProvider) {
        return new AbstractOrderActivity_MembersInjector(configManagerProvider);
    }

    @Override
    public void injectMembers(AbstractOrderActivity instance) {
        // The field lives in BaseActivity, so the base injector's static setter writes it.
        BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    }
}
