/*
 * Builds ConfigManager for Dagger from three providers: one for the API, one for the Realm service
 * and one for the preferences. get asks each provider for a value on every call, so whether the
 * manager is shared depends on the component's scoping, not on this class. create wraps the
 * providers, and newConfigManager constructs from values already in hand.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.config.ConfigApi;

import dagger.internal.Factory;

public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final Provider<ConfigApi> mConfigApiProvider;

  private final Provider<RealmService> realmServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public ConfigManager_Factory(
      Provider<ConfigApi> mConfigApiProvider,
      Provider<RealmService> realmServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
    this.realmServiceProvider = realmServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigManager get() {
    // Delegates to provideInstance so that the instance path and the static path construct the
    // same way.
    return provideInstance(mConfigApiProvider, realmServiceProvider, preferencesProvider);
  }

  public static ConfigManager provideInstance(
      Provider<ConfigApi> mConfigApiProvider,
      Provider<RealmService> realmServiceProvider,
      Provider<Preferences> preferencesProvider) {
    // The provider order matches the ConfigManager constructor: API, Realm service, preferences.
    return new ConfigManager(
        mConfigApiProvider.get(), realmServiceProvider.get(), preferencesProvider.get());
  }

  public static ConfigManager_Factory create(
      Provider<ConfigApi> mConfigApiProvider,
      Provider<RealmService> realmServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new ConfigManager_Factory(mConfigApiProvider, realmServiceProvider, preferencesProvider);
  }

  public static ConfigManager newConfigManager(
      ConfigApi configApi, RealmService realmService, Preferences preferences) {
    return new ConfigManager(configApi, realmService, preferences);
  }
}
