/*
 * Dagger factory for PartnerOfferManager: get() builds a new instance each time, reading the
 * ApiInterface from its provider at that moment. create wraps a provider, and
 * newPartnerOfferManager takes an already resolved ApiInterface.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class PartnerOfferManager_Factory implements Factory<PartnerOfferManager> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public PartnerOfferManager_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public PartnerOfferManager get() {
    return provideInstance(apiInterfaceProvider);
  }

  public static PartnerOfferManager provideInstance(Provider<ApiInterface> apiInterfaceProvider) {
    // Nothing is cached here, so two get() calls give two managers with separate partner offer
    // caches.
    return new PartnerOfferManager(apiInterfaceProvider.get());
  }

  public static PartnerOfferManager_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new PartnerOfferManager_Factory(apiInterfaceProvider);
  }

  public static PartnerOfferManager newPartnerOfferManager(ApiInterface apiInterface) {
    return new PartnerOfferManager(apiInterface);
  }
}
