/*
 * Injects a LoginFragment, a subclass of AbstractSocialConnectFragment. The parent's static
 * injector sets the inherited featureManager, and then this class sets mPresenter to a
 * LoginPresenter. The constructor only stores the providers; values are fetched anew on each
 * injectMembers call.
 */
package com.velnolor.idvroom.ui.account.login;

import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.ui.account.AbstractSocialConnectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<LoginPresenter> mPresenterProvider;

    public LoginFragment_MembersInjector(Provider<FeatureManager> featureManagerProvider, Provider<LoginPresenter> mPresenterProvider) {
        this.featureManagerProvider = featureManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<FeatureManager> featureManagerProvider, Provider<LoginPresenter> mPresenterProvider) {
        return new LoginFragment_MembersInjector(featureManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        AbstractSocialConnectFragment_MembersInjector.injectFeatureManager(instance, this.featureManagerProvider.get());
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    /**
     * Writes the field directly, so mPresenter must be visible from this package; callers can also
     * use this method alone to set just the presenter.
     */
    public static void injectMPresenter(LoginFragment instance, LoginPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
