/*
 * Builds MyFavoritePlacePresenter instances for dependency injection, each from a
 * FavoritePlaceManager drawn from a provider. get() delegates to the static provideInstance,
 * create only wraps a provider in a new factory, and newMyFavoritePlacePresenter takes a manager
 * that is already resolved.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FavoritePlaceManager;

import dagger.internal.Factory;

public final class MyFavoritePlacePresenter_Factory implements Factory<MyFavoritePlacePresenter> {
  private final Provider<FavoritePlaceManager> favoritePlaceManagerProvider;

  public MyFavoritePlacePresenter_Factory(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    this.favoritePlaceManagerProvider = favoritePlaceManagerProvider;
  }

  @Override
  public MyFavoritePlacePresenter get() {
    return provideInstance(favoritePlaceManagerProvider);
  }

  public static MyFavoritePlacePresenter provideInstance(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    // The manager is resolved when the presenter is built, once for each presenter this factory
    // produces.
    return new MyFavoritePlacePresenter(favoritePlaceManagerProvider.get());
  }

  public static MyFavoritePlacePresenter_Factory create(
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider) {
    return new MyFavoritePlacePresenter_Factory(favoritePlaceManagerProvider);
  }

  /**
   * Skips the provider, for callers that already hold a FavoritePlaceManager.
   */
  public static MyFavoritePlacePresenter newMyFavoritePlacePresenter(
      FavoritePlaceManager favoritePlaceManager) {
    return new MyFavoritePlacePresenter(favoritePlaceManager);
  }
}
