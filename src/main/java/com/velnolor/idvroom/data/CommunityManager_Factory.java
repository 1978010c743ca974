/*
 * Builds CommunityManager instances for Dagger from a single API provider. Each get() pulls the
 * API client and runs the constructor.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class CommunityManager_Factory implements Factory<CommunityManager> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public CommunityManager_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public CommunityManager get() {
    return provideInstance(apiInterfaceProvider);
  }

  public static CommunityManager provideInstance(Provider<ApiInterface> apiInterfaceProvider) {
    // Each call creates a new manager with its own empty community cache.
    return new CommunityManager(apiInterfaceProvider.get());
  }

  public static CommunityManager_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new CommunityManager_Factory(apiInterfaceProvider);
  }

  /**
   * Makes the same constructor call with an API client already at hand.
   */
  public static CommunityManager newCommunityManager(ApiInterface apiService) {
    return new CommunityManager(apiService);
  }
}
