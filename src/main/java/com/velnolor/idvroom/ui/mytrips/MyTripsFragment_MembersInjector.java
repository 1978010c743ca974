/*
 * Sets the presenter field of an existing MyTripsFragment from a MyTripsPresenter provider.
 * injectMembers resolves the provider on each call and hands the result to the static
 * injectPresenter, which can also be called directly with a presenter already in hand.
 */
package com.velnolor.idvroom.ui.mytrips;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyTripsFragment_MembersInjector implements MembersInjector<MyTripsFragment> {
  private final Provider<MyTripsPresenter> presenterProvider;

  public MyTripsFragment_MembersInjector(Provider<MyTripsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTripsFragment> create(
      Provider<MyTripsPresenter> presenterProvider) {
    return new MyTripsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyTripsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyTripsFragment instance, MyTripsPresenter presenter) {
    // The direct field write compiles only because the fragment's presenter field is accessible
    // from this package.
    instance.presenter = presenter;
  }
}
