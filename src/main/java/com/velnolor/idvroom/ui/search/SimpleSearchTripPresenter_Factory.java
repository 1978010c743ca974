/*
 * Builds SimpleSearchTripPresenter instances for Dagger around a TripSearchManager. get() forwards
 * its stored provider to provideInstance, which resolves the manager and calls the constructor.
 * create wraps a provider in a new factory, and newSimpleSearchTripPresenter skips providers when
 * the caller already holds the manager.
 */
package com.velnolor.idvroom.ui.search;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TripSearchManager;

import dagger.internal.Factory;

public final class SimpleSearchTripPresenter_Factory implements Factory<SimpleSearchTripPresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  public SimpleSearchTripPresenter_Factory(Provider<TripSearchManager> tripSearchManagerProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
  }

  @Override
  public SimpleSearchTripPresenter get() {
    return provideInstance(tripSearchManagerProvider);
  }

  public static SimpleSearchTripPresenter provideInstance(
      Provider<TripSearchManager> tripSearchManagerProvider) {
    // Each call builds a new presenter and asks the provider again, so whether the
    // TripSearchManager is shared depends on its binding.
    return new SimpleSearchTripPresenter(tripSearchManagerProvider.get());
  }

  public static SimpleSearchTripPresenter_Factory create(
      Provider<TripSearchManager> tripSearchManagerProvider) {
    return new SimpleSearchTripPresenter_Factory(tripSearchManagerProvider);
  }

  public static SimpleSearchTripPresenter newSimpleSearchTripPresenter(
      TripSearchManager tripSearchManager) {
    return new SimpleSearchTripPresenter(tripSearchManager);
  }
}
