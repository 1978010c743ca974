/*
 * Dagger factory for FeatureManagerImpl, holding providers for an Android Context and for
 * ConfigManager. Each get call draws from both and constructs a new FeatureManagerImpl. create
 * builds the factory, and newFeatureManagerImpl constructs from values already in hand.
 */
package com.velnolor.idvroom.data;

import android.content.Context;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeatureManagerImpl_Factory implements Factory<FeatureManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public FeatureManagerImpl_Factory(
      Provider<Context> contextProvider, Provider<ConfigManager> configManagerProvider) {
    this.contextProvider = contextProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public FeatureManagerImpl get() {
    return provideInstance(contextProvider, configManagerProvider);
  }

  public static FeatureManagerImpl provideInstance(
      Provider<Context> contextProvider, Provider<ConfigManager> configManagerProvider) {
    // The ConfigManager comes from its own provider, so the component decides whether this is the
    // same instance other classes see.
    return new FeatureManagerImpl(contextProvider.get(), configManagerProvider.get());
  }

  public static FeatureManagerImpl_Factory create(
      Provider<Context> contextProvider, Provider<ConfigManager> configManagerProvider) {
    return new FeatureManagerImpl_Factory(contextProvider, configManagerProvider);
  }

  public static FeatureManagerImpl newFeatureManagerImpl(
      Context context, ConfigManager configManager) {
    return new FeatureManagerImpl(context, configManager);
  }
}
