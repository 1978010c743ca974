/*
 * Gives a SimpleSearchTripFragment its presenter for Dagger. injectMembers reads a
 * SimpleSearchTripPresenter from the provider passed in at construction and stores it with the
 * static injectPresenter.
 */
package com.velnolor.idvroom.ui.search;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SimpleSearchTripFragment_MembersInjector implements MembersInjector<SimpleSearchTripFragment> {
  private final Provider<SimpleSearchTripPresenter> presenterProvider;

  public SimpleSearchTripFragment_MembersInjector(
      Provider<SimpleSearchTripPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SimpleSearchTripFragment> create(
      Provider<SimpleSearchTripPresenter> presenterProvider) {
    return new SimpleSearchTripFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SimpleSearchTripFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SimpleSearchTripFragment instance, SimpleSearchTripPresenter presenter) {
    // The fragment's presenter field is written straight from this package, so it must not be
    // private. A second call overwrites the first value.
    instance.presenter = presenter;
  }
}
