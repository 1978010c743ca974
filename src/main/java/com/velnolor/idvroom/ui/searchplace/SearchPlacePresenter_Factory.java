/*
 * Creates SearchPlacePresenter instances for Dagger from two dependencies, a TripSearchManager and
 * a FavoritePlaceManager. The factory keeps one provider for each, and get() passes both to
 * provideInstance, which resolves them and calls the constructor. create builds a factory from the
 * providers, while newSearchPlacePresenter accepts instances the caller has already resolved.
 */
package com.velnolor.idvroom.ui.searchplace;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FavoritePlaceManager;
import com.velnolor.idvroom.data.TripSearchManager;

import dagger.internal.Factory;

public final class SearchPlacePresenter_Factory implements Factory<SearchPlacePresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  private final Provider<FavoritePlaceManager> favoritePlaceManagerProvider;

  public SearchPlacePresenter_Factory(Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
    this.favoritePlaceManagerProvider = favoritePlaceManagerProvider;
  }

  @Override
  public SearchPlacePresenter get() {
    return provideInstance(tripSearchManagerProvider, favoritePlaceManagerProvider);
  }

  public static SearchPlacePresenter provideInstance(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    // The arguments go in constructor order, with the trip search manager first. Both providers
    // are asked on each call, so every call yields a new presenter.
    return new SearchPlacePresenter(tripSearchManagerProvider.get(), favoritePlaceManagerProvider.get());
  }

  public static SearchPlacePresenter_Factory create(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    return new SearchPlacePresenter_Factory(tripSearchManagerProvider, favoritePlaceManagerProvider);
  }

  public static SearchPlacePresenter newSearchPlacePresenter(
      TripSearchManager tripSearchManager, FavoritePlaceManager favoritePlaceManager) {
    // Nothing is resolved or cached here: the two given managers go straight into the constructor.
    return new SearchPlacePresenter(tripSearchManager, favoritePlaceManager);
  }
}
