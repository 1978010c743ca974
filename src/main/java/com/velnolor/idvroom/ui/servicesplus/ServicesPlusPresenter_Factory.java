/*
 * Dagger factory for ServicesPlusPresenter, which needs a ConfigManager and a PartnerOfferManager
 * in that constructor order. get delegates to provideInstance, which resolves both providers at
 * that moment. create wraps providers in a new factory, and newServicesPlusPresenter builds a
 * presenter from values that are already resolved.
 */
package com.velnolor.idvroom.ui.servicesplus;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.PartnerOfferManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesPlusPresenter_Factory implements Factory<ServicesPlusPresenter> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PartnerOfferManager> partnerOfferManagerProvider;

  public ServicesPlusPresenter_Factory(
      Provider<ConfigManager> configManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    this.configManagerProvider = configManagerProvider;
    this.partnerOfferManagerProvider = partnerOfferManagerProvider;
  }

  @Override
  public ServicesPlusPresenter get() {
    return provideInstance(configManagerProvider, partnerOfferManagerProvider);
  }

  public static ServicesPlusPresenter provideInstance(
      Provider<ConfigManager> configManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    // Each call resolves both providers again, so whether two presenters share the same managers
    // depends on how those providers are scoped, not on this factory.
    return new ServicesPlusPresenter(configManagerProvider.get(), partnerOfferManagerProvider.get());
  }

  public static ServicesPlusPresenter_Factory create(
      Provider<ConfigManager> configManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    return new ServicesPlusPresenter_Factory(configManagerProvider, partnerOfferManagerProvider);
  }

  public static ServicesPlusPresenter newServicesPlusPresenter(
      ConfigManager configManager, PartnerOfferManager partnerOfferManager) {
    return new ServicesPlusPresenter(configManager, partnerOfferManager);
  }
}
