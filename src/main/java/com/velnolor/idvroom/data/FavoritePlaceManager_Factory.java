/*
 * Dagger factory for FavoritePlaceManager with a single ApiInterface provider. get draws an
 * ApiInterface on each call and constructs a new manager. create wraps the provider, and
 * newFavoritePlaceManager builds from a ready ApiInterface.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class FavoritePlaceManager_Factory implements Factory<FavoritePlaceManager> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public FavoritePlaceManager_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public FavoritePlaceManager get() {
    return provideInstance(apiInterfaceProvider);
  }

  public static FavoritePlaceManager provideInstance(Provider<ApiInterface> apiInterfaceProvider) {
    // Unless the component scopes it, each new manager starts with its own empty favorite list.
    return new FavoritePlaceManager(apiInterfaceProvider.get());
  }

  public static FavoritePlaceManager_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new FavoritePlaceManager_Factory(apiInterfaceProvider);
  }

  public static FavoritePlaceManager newFavoritePlaceManager(ApiInterface apiInterface) {
    return new FavoritePlaceManager(apiInterface);
  }
}
