package com.velnolor.idvroom.data;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.tripoffer.TripOfferApi;

import dagger.internal.Factory;

/**
 * Builds a TripOfferManager from two providers; every get() makes a new manager with freshly
 * resolved dependencies.
 */
public final class TripOfferManager_Factory implements Factory<TripOfferManager> {
  private final uq<TripOfferApi> tripOfferApiProvider;

  private final uq<TripSearchManager> tripSearchManagerProvider;

  public TripOfferManager_Factory(
      uq<TripOfferApi> tripOfferApiProvider,
      uq<TripSearchManager> tripSearchManagerProvider) {
    this.tripOfferApiProvider = tripOfferApiProvider;
    this.tripSearchManagerProvider = tripSearchManagerProvider;
  }

  @Override
  public TripOfferManager get() {
    return provideInstance(tripOfferApiProvider, tripSearchManagerProvider);
  }

  public static TripOfferManager provideInstance(
      uq<TripOfferApi> tripOfferApiProvider,
      uq<TripSearchManager> tripSearchManagerProvider) {
    // Resolves the API provider before the search manager provider, matching constructor order.
    return new TripOfferManager(
        tripOfferApiProvider.get(), tripSearchManagerProvider.get());
  }

  public static TripOfferManager_Factory create(
      uq<TripOfferApi> tripOfferApiProvider,
      uq<TripSearchManager> tripSearchManagerProvider) {
    return new TripOfferManager_Factory(tripOfferApiProvider, tripSearchManagerProvider);
  }

  public static TripOfferManager newTripOfferManager(TripOfferApi tripOfferApi,
      TripSearchManager tripSearchManager) {
    return new TripOfferManager(tripOfferApi, tripSearchManager);
  }
}
