/*
 * Builds AddFavoritePlacePresenter instances for dependency injection, each from a
 * FavoritePlaceManager drawn from a provider. get() delegates to the static provideInstance,
 * create only wraps a provider in a new factory, and newAddFavoritePlacePresenter takes a manager
 * that is already resolved.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FavoritePlaceManager;

import dagger.internal.Factory;

public final class AddFavoritePlacePresenter_Factory implements Factory<AddFavoritePlacePresenter> {
  private final Provider<FavoritePlaceManager> favoritePlaceManagerProvider;

  public AddFavoritePlacePresenter_Factory(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    this.favoritePlaceManagerProvider = favoritePlaceManagerProvider;
  }

  @Override
  public AddFavoritePlacePresenter get() {
    return provideInstance(favoritePlaceManagerProvider);
  }

  public static AddFavoritePlacePresenter provideInstance(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    // The manager is resolved at the moment the presenter is built, once for each presenter this
    // factory produces.
    return new AddFavoritePlacePresenter(favoritePlaceManagerProvider.get());
  }

  public static AddFavoritePlacePresenter_Factory create(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    return new AddFavoritePlacePresenter_Factory(favoritePlaceManagerProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold a FavoritePlaceManager.
   */
  public static AddFavoritePlacePresenter newAddFavoritePlacePresenter(
      FavoritePlaceManager favoritePlaceManager) {
    return new AddFavoritePlacePresenter(favoritePlaceManager);
  }
}
