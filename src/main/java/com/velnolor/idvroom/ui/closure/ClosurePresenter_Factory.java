/*
 * Creates ClosurePresenter objects for Dagger, each from a ConfigManager taken from the stored
 * provider. get() goes through the static provideInstance, create wraps a provider, and
 * newClosurePresenter builds from a ConfigManager passed in directly.
 */
package com.velnolor.idvroom.ui.closure;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;

import dagger.internal.Factory;

public final class ClosurePresenter_Factory implements Factory<ClosurePresenter> {
  private final Provider<ConfigManager> configManagerProvider;

  public ClosurePresenter_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ClosurePresenter get() {
    return provideInstance(configManagerProvider);
  }

  public static ClosurePresenter provideInstance(Provider<ConfigManager> configManagerProvider) {
    // Each call makes a new presenter; the ConfigManager it receives is whatever the provider
    // returns at that moment.
    return new ClosurePresenter(configManagerProvider.get());
  }

  public static ClosurePresenter_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new ClosurePresenter_Factory(configManagerProvider);
  }

  public static ClosurePresenter newClosurePresenter(ConfigManager configManager) {
    return new ClosurePresenter(configManager);
  }
}
