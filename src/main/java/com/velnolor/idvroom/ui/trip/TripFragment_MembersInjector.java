/*
 * Fills the presenter field of a TripFragment from a Dagger Provider: injectMembers asks the
 * provider for a value on each call and passes it to injectPresenter, which casts it to
 * TripPresenter and stores it.
 */
package com.velnolor.idvroom.ui.trip;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  private final Provider<TripPresenter> presenterProvider;

  public TripFragment_MembersInjector(Provider<TripPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripFragment> create(Provider<TripPresenter> presenterProvider) {
    return new TripFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter arrives typed as Object, so a value that is not a TripPresenter fails here with
   * a ClassCastException.
   */
  public static void injectPresenter(TripFragment instance, Object presenter) {
    instance.presenter = (TripPresenter) presenter;
  }
}
