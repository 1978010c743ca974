/*
 * Dagger factory for TripOfferManager. get() asks the TripOfferApi and TripSearchManager providers
 * for values on each call and hands them to the constructor through provideInstance. create()
 * wraps the providers, and newTripOfferManager builds from values the caller already has.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.tripoffer.TripOfferApi;

import dagger.internal.Factory;

public final class TripOfferManager_Factory implements Factory<TripOfferManager> {
  private final Provider<TripOfferApi> tripOfferApiProvider;

  private final Provider<TripSearchManager> tripSearchManagerProvider;

  public TripOfferManager_Factory(
      Provider<TripOfferApi> tripOfferApiProvider,
      Provider<TripSearchManager> tripSearchManagerProvider) {
    this.tripOfferApiProvider = tripOfferApiProvider;
    this.tripSearchManagerProvider = tripSearchManagerProvider;
  }

  @Override
  public TripOfferManager get() {
    return provideInstance(tripOfferApiProvider, tripSearchManagerProvider);
  }

  public static TripOfferManager provideInstance(
      Provider<TripOfferApi> tripOfferApiProvider,
      Provider<TripSearchManager> tripSearchManagerProvider) {
    // Providers are resolved at each get(), so a new TripOfferManager is built every time unless a
    // component keeps the result.
    return new TripOfferManager(
        tripOfferApiProvider.get(), tripSearchManagerProvider.get());
  }

  public static TripOfferManager_Factory create(
      Provider<TripOfferApi> tripOfferApiProvider,
      Provider<TripSearchManager> tripSearchManagerProvider) {
    return new TripOfferManager_Factory(tripOfferApiProvider, tripSearchManagerProvider);
  }

  public static TripOfferManager newTripOfferManager(TripOfferApi tripOfferApi,
      TripSearchManager tripSearchManager) {
    return new TripOfferManager(tripOfferApi, tripSearchManager);
  }
}
