package com.velnolor.idvroom.data;

import android.support.v4.uq;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.config.ConfigApi;

import dagger.internal.Factory;

/**
 * Builds a new ConfigManager on each get(); any sharing depends on the scope chosen by the
 * component.
 */
public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final uq<ConfigApi> mConfigApiProvider;

  private final uq<RealmService> realmServiceProvider;

  private final uq<Preferences> preferencesProvider;

  public ConfigManager_Factory(
      uq<ConfigApi> mConfigApiProvider,
      uq<RealmService> realmServiceProvider,
      uq<Preferences> preferencesProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
    this.realmServiceProvider = realmServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigManager get() {
    return provideInstance(mConfigApiProvider, realmServiceProvider, preferencesProvider);
  }

  public static ConfigManager provideInstance(
      uq<ConfigApi> mConfigApiProvider,
      uq<RealmService> realmServiceProvider,
      uq<Preferences> preferencesProvider) {
    // Each provider is resolved at the time of the call, not when the factory is created.
    return new ConfigManager(
        mConfigApiProvider.get(), realmServiceProvider.get(), preferencesProvider.get());
  }

  public static ConfigManager_Factory create(
      uq<ConfigApi> mConfigApiProvider,
      uq<RealmService> realmServiceProvider,
      uq<Preferences> preferencesProvider) {
    return new ConfigManager_Factory(mConfigApiProvider, realmServiceProvider, preferencesProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies.
   */
  public static ConfigManager newConfigManager(
      ConfigApi configApi, RealmService realmService, Preferences preferences) {
    return new ConfigManager(configApi, realmService, preferences);
  }
}
