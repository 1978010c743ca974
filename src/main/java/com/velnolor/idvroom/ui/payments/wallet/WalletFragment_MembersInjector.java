/*
 * Sets the presenter field of a WalletFragment from a provider held since construction. Each
 * injectMembers call asks the provider once and assigns the result.
 */
package com.velnolor.idvroom.ui.payments.wallet;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<WalletPresenter> presenterProvider;

  public WalletFragment_MembersInjector(Provider<WalletPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletFragment> create(Provider<WalletPresenter> presenterProvider) {  
    return new WalletFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write, with no null check; no base-class field is touched.
   */
  public static void injectPresenter(WalletFragment instance, WalletPresenter presenter) {  
    instance.presenter = presenter;
  }
}
