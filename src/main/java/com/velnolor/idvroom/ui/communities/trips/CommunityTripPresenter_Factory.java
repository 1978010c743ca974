/*
 * Builds CommunityTripPresenter objects for Dagger from a TripSearchManager rather than a
 * CommunityManager. The manager comes from the stored provider each time get or provideInstance
 * runs, while newCommunityTripPresenter takes one the caller already holds.
 */
package com.velnolor.idvroom.ui.communities.trips;

import com.velnolor.idvroom.data.TripSearchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityTripPresenter_Factory implements Factory<CommunityTripPresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  public CommunityTripPresenter_Factory(Provider<TripSearchManager> tripSearchManagerProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
  }

  @Override
  public CommunityTripPresenter get() {
    return provideInstance(tripSearchManagerProvider);
  }

  public static CommunityTripPresenter provideInstance(
      Provider<TripSearchManager> tripSearchManagerProvider) {
    // Each call makes one new presenter; whether the TripSearchManager is reused depends entirely
    // on the provider.
    return new CommunityTripPresenter(tripSearchManagerProvider.get());
  }

  public static CommunityTripPresenter_Factory create(
      Provider<TripSearchManager> tripSearchManagerProvider) {
    return new CommunityTripPresenter_Factory(tripSearchManagerProvider);
  }

  public static CommunityTripPresenter newCommunityTripPresenter(
      TripSearchManager tripSearchManager) {
    return new CommunityTripPresenter(tripSearchManager);
  }
}
