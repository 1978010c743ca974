/*
 * Dagger factory for TokenManager that builds a new instance on each get(), pulling a
 * RealmService, an OAuthApi and Preferences from their providers in that order. create wraps the
 * providers, and newTokenManager takes already resolved dependencies.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.oauth.OAuthApi;

import dagger.internal.Factory;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<OAuthApi> apiServiceProvider;
  
  private final Provider<RealmService> realmServiceProvider;

  /**
   * Parameters follow the TokenManager constructor order, realm first, even though the OAuthApi
   * provider field is declared before the realm one.
   */
  public TokenManager_Factory(Provider<RealmService> realmServiceProvider,
      Provider<OAuthApi> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenManager get() {
    return provideInstance(realmServiceProvider, apiServiceProvider, preferencesProvider);
  }

  public static TokenManager provideInstance(
      Provider<RealmService> realmServiceProvider, Provider<OAuthApi> apiServiceProvider, Provider<Preferences> preferencesProvider) {
    return new TokenManager(realmServiceProvider.get(), apiServiceProvider.get(), preferencesProvider.get());
  }

  public static TokenManager_Factory create(
      Provider<RealmService> realmServiceProvider,
      Provider<OAuthApi> apiServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new TokenManager_Factory(realmServiceProvider, apiServiceProvider, preferencesProvider);
  }

  public static TokenManager newTokenManager(RealmService realmService, OAuthApi apiService, Preferences preferences) {
    return new TokenManager(realmService, apiService, preferences);
  }
  /**
   * Declared after the methods, which Java allows: the constructor still assigns it, and being
   * final it cannot change afterwards.
   */
  private final Provider<Preferences> preferencesProvider;
}
