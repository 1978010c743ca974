package com.velnolor.idvroom.data;

import android.content.Context;
import android.support.v4.uq;

import dagger.internal.Factory;

/**
 * Creates FeatureManagerImpl from a Context and a ConfigManager, both resolved from their
 * providers on every get().
 */
public final class FeatureManagerImpl_Factory implements Factory<FeatureManagerImpl> {
  private final uq<Context> contextProvider;

  private final uq<ConfigManager> configManagerProvider;

  public FeatureManagerImpl_Factory(
      uq<Context> contextProvider, uq<ConfigManager> configManagerProvider) {
    this.contextProvider = contextProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public FeatureManagerImpl get() {
    return provideInstance(contextProvider, configManagerProvider);
  }

  public static FeatureManagerImpl provideInstance(
      uq<Context> contextProvider, uq<ConfigManager> configManagerProvider) {
    return new FeatureManagerImpl(contextProvider.get(), configManagerProvider.get());
  }

  public static FeatureManagerImpl_Factory create(
      uq<Context> contextProvider, uq<ConfigManager> configManagerProvider) {
    return new FeatureManagerImpl_Factory(contextProvider, configManagerProvider);
  }

  /**
   * Direct construction, with the arguments taken in the same order as the constructor.
   */
  public static FeatureManagerImpl newFeatureManagerImpl(
      Context context, ConfigManager configManager) {
    return new FeatureManagerImpl(context, configManager);
  }
}
