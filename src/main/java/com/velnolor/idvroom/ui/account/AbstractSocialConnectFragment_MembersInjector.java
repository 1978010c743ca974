/*
 * Supplies an AbstractSocialConnectFragment with its FeatureManager: injectMembers asks the stored
 * Provider for a value each time it runs and passes it to the static injectFeatureManager, which
 * writes the field directly.
 */
package com.velnolor.idvroom.ui.account;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractSocialConnectFragment_MembersInjector
        implements MembersInjector<AbstractSocialConnectFragment> {
    private final Provider<FeatureManager> featureManagerProvider;

    public AbstractSocialConnectFragment_MembersInjector(Provider<FeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    public static MembersInjector<AbstractSocialConnectFragment> create(Provider<FeatureManager> featureManagerProvider) {
        return new AbstractSocialConnectFragment_MembersInjector(featureManagerProvider);
    }

    @Override
    public void injectMembers(AbstractSocialConnectFragment instance) {
        injectFeatureManager(instance, this.featureManagerProvider.get());
    }

    /**
     * Static, so other injectors can set this field on subclasses; a null instance throws
     * NullPointerException when the field is written.
     */
    public static void injectFeatureManager(AbstractSocialConnectFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }
}
