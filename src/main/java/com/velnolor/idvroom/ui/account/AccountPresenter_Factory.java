/*
 * Builds AccountPresenter objects: get() resolves the UserManager from its Provider at call time
 * and passes it to the constructor, so each get() yields a new presenter.
 */
package com.velnolor.idvroom.ui.account;

import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
    private final Provider<UserManager> userManagerProvider;

    public AccountPresenter_Factory(Provider<UserManager> userManagerProvider) {
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public AccountPresenter get() {
        return provideInstance(this.userManagerProvider);
    }

    public static AccountPresenter provideInstance(Provider<UserManager> userManagerProvider) {
        return new AccountPresenter(userManagerProvider.get());
    }

    public static AccountPresenter_Factory create(Provider<UserManager> userManagerProvider) {
        return new AccountPresenter_Factory(userManagerProvider);
    }

    /**
     * Builds a presenter from a UserManager the caller already holds, with no Provider lookup.
     */
    public static AccountPresenter newAccountPresenter(UserManager userManager) {
        return new AccountPresenter(userManager);
    }
}
