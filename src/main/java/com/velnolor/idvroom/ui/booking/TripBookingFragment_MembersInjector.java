/*
 * Sets the presenter field on a booking fragment. injectMembers takes one presenter from the
 * provider for each fragment instance.
 */
package com.velnolor.idvroom.ui.booking;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TripBookingFragment_MembersInjector implements MembersInjector<TripBookingFragment> {
  private final Provider<TripBookingPresenter> presenterProvider;

  public TripBookingFragment_MembersInjector(Provider<TripBookingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripBookingFragment> create(Provider<TripBookingPresenter> presenterProvider) {
    return new TripBookingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripBookingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static form that sets a presenter the caller already holds, without going through the
   * provider.
   */
  public static void injectPresenter(
      TripBookingFragment instance, TripBookingPresenter presenter) {
    instance.presenter = presenter;
  }
}
