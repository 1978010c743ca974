package com.velnolor.idvroom.ui;

import android.support.v4.uq;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.MembersInjector;

/**
 * Injects only the ConfigManager field inherited from BaseActivity, since AbstractOrderActivity
 * declares no injected fields of its own.
 */
public final class AbstractOrderActivity_MembersInjector
        implements MembersInjector<AbstractOrderActivity> {
    private final uq<ConfigManager> configManagerProvider;

    public AbstractOrderActivity_MembersInjector(uq<ConfigManager> configManagerProvider) {
        this.configManagerProvider = configManagerProvider;
    }

    public static MembersInjector<AbstractOrderActivity> create(uq<ConfigManager> configManagerProvider) {
        return new AbstractOrderActivity_MembersInjector(configManagerProvider);
    }

    @Override
    public void injectMembers(AbstractOrderActivity instance) {
        BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    }
}
