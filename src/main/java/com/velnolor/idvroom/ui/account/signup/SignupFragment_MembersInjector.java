/*
 * Injects a SignupFragment with the FeatureManager it inherits from AbstractSocialConnectFragment
 * and with its own SignupPresenter. Both providers are kept from the constructor or create and are
 * read only when injectMembers runs, the parent's field first and then mPresenter.
 */
package com.velnolor.idvroom.ui.account.signup;

import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.ui.account.AbstractSocialConnectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<SignupPresenter> mPresenterProvider;

    public SignupFragment_MembersInjector(Provider<FeatureManager> featureManagerProvider, Provider<SignupPresenter> mPresenterProvider) {
        this.featureManagerProvider = featureManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SignupFragment> create(Provider<FeatureManager> featureManagerProvider, Provider<SignupPresenter> mPresenterProvider) {
        return new SignupFragment_MembersInjector(featureManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(SignupFragment instance) {
        // The parent's injector does the featureManager write, so any change to how that field is
        // set applies here too.
        AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(instance, this.featureManagerProvider.get());
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(SignupFragment instance, SignupPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
