/*
 * Creates MaintenancePresenter objects from one ConfigManager. get() goes through provideInstance,
 * which reads the provider once per call and builds a new presenter; newMaintenancePresenter skips
 * the provider for callers that hold a ConfigManager already.
 */
package com.velnolor.idvroom.ui.maintenance;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.internal.Factory;

public final class MaintenancePresenter_Factory implements Factory<MaintenancePresenter> {
  private final Provider<ConfigManager> configManagerProvider;

  /**
   * The provider is stored without a null check, so a null provider only fails later, with
   * NullPointerException, when get() is called.
   */
  public MaintenancePresenter_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public MaintenancePresenter get() {
    return provideInstance(configManagerProvider);
  }

  public static MaintenancePresenter provideInstance(
      Provider<ConfigManager> configManagerProvider) {
    return new MaintenancePresenter(configManagerProvider.get());
  }

  public static MaintenancePresenter_Factory create(
      Provider<ConfigManager> configManagerProvider) {
    return new MaintenancePresenter_Factory(configManagerProvider);
  }

  public static MaintenancePresenter newMaintenancePresenter(ConfigManager configManager) {
    return new MaintenancePresenter(configManager);
  }
}
