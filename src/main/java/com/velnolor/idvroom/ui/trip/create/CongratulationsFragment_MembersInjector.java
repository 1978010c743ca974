/*
 * Fills the fragment's package-private presenter field from a provider, which is why this class
 * sits in the same package.
 */
package com.velnolor.idvroom.ui.trip.create;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CongratulationsFragment_MembersInjector implements MembersInjector<CongratulationsFragment> {
  private final Provider<CongratulationsPresenter> presenterProvider;

  public CongratulationsFragment_MembersInjector(Provider<CongratulationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CongratulationsFragment> create(Provider<CongratulationsPresenter> presenterProvider) {
    return new CongratulationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CongratulationsFragment instance) {
    // A new get() is made on each injection, so the provider decides whether the instance is
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything other than a CongratulationsPresenter fails with
   * ClassCastException.
   */
  public static void injectPresenter(CongratulationsFragment instance, Object presenter) {
    instance.presenter = (CongratulationsPresenter) presenter;
  }
}
