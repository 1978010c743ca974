package com.velnolor.idvroom.data;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

/**
 * Provides FavoritePlaceManager instances, resolving the API provider on each get().
 */
public final class FavoritePlaceManager_Factory implements Factory<FavoritePlaceManager> {
  private final uq<ApiInterface> apiInterfaceProvider;

  public FavoritePlaceManager_Factory(uq<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public FavoritePlaceManager get() {
    return provideInstance(apiInterfaceProvider);
  }

  public static FavoritePlaceManager provideInstance(uq<ApiInterface> apiInterfaceProvider) {
    return new FavoritePlaceManager(apiInterfaceProvider.get());
  }

  public static FavoritePlaceManager_Factory create(uq<ApiInterface> apiInterfaceProvider) {
    return new FavoritePlaceManager_Factory(apiInterfaceProvider);
  }

  /**
   * Builds the manager directly from an API instance without a provider.
   */
  public static FavoritePlaceManager newFavoritePlaceManager(ApiInterface apiInterface) {
    return new FavoritePlaceManager(apiInterface);
  }
}
