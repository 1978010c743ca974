/*
 * Builds UserManager instances for Dagger: one Provider is held per constructor dependency, and
 * each get pulls a value from every provider and passes them to the UserManager constructor in its
 * declared order. Static helpers offer the same construction from providers or from already
 * resolved values. Each get builds a new UserManager, so any reuse depends on how this factory is
 * scoped where it is used.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.review.ReviewApi;
import com.velnolor.idvroom.data.remote.support.SupportService;
import com.velnolor.idvroom.tracking.AnalyticsService;
import com.facebook.login.LoginManager;

import dagger.internal.Factory;

/**
 * Implements Dagger's Factory, so the component obtains a UserManager from it through get.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  /**
   * Providers are kept rather than values so that each dependency is resolved only when a
   * UserManager is built.
   */
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<LoginManager> facebookLoginManagerProvider;

  private final Provider<ApiInterface> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SupportService> supportServiceProvider;

  private final Provider<ReviewApi> reviewApiProvider;

  private final Provider<LocalDatabaseService> localDatabaseServiceProvider;

  /**
   * Stores the nine providers unchanged; nothing is resolved at construction.
   */
  public UserManager_Factory(
      Provider<RealmService> realmServiceProvider,
      Provider<LoginManager> facebookLoginManagerProvider,
      Provider<ApiInterface> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<ReviewApi> reviewApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.facebookLoginManagerProvider = facebookLoginManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.supportServiceProvider = supportServiceProvider;
    this.reviewApiProvider = reviewApiProvider;
    this.localDatabaseServiceProvider = localDatabaseServiceProvider;
  }

  @Override
  public UserManager get() {
    // Delegates to provideInstance, so every call constructs a fresh UserManager, which in turn
    // reloads the stored user and may start a sync.
    return provideInstance(realmServiceProvider, facebookLoginManagerProvider, apiServiceProvider, tokenManagerProvider, preferencesProvider, analyticsServiceProvider, supportServiceProvider, reviewApiProvider, localDatabaseServiceProvider);
  }

  public static UserManager provideInstance(
      Provider<RealmService> realmServiceProvider,
      Provider<LoginManager> facebookLoginManagerProvider,
      Provider<ApiInterface> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<ReviewApi> reviewApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    // Argument order must match the UserManager constructor: Realm service, Facebook login
    // manager, API, token manager, preferences, analytics, support, review API, local database.
    return new UserManager(realmServiceProvider.get(), facebookLoginManagerProvider.get(), apiServiceProvider.get(), tokenManagerProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get(), supportServiceProvider.get(), reviewApiProvider.get(), localDatabaseServiceProvider.get());
  }

  public static UserManager_Factory create(
      Provider<RealmService> realmServiceProvider,
      Provider<LoginManager> facebookLoginManagerProvider,
      Provider<ApiInterface> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<ReviewApi> reviewApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    // Static creator equivalent to the constructor, taking the providers in the same order.
    return new UserManager_Factory(realmServiceProvider, facebookLoginManagerProvider, apiServiceProvider, tokenManagerProvider, preferencesProvider, analyticsServiceProvider, supportServiceProvider, reviewApiProvider, localDatabaseServiceProvider);
  }

  public static UserManager newUserManager(RealmService realmService, LoginManager facebookLoginManager, ApiInterface apiService, TokenManager tokenManager, Preferences preferences, AnalyticsService analyticsService, SupportService supportService, ReviewApi reviewApi, LocalDatabaseService localDatabaseService) {
    // Builds a UserManager directly from already resolved dependencies, bypassing the providers.
    return new UserManager(realmService, facebookLoginManager, apiService, tokenManager, preferences, analyticsService, supportService, reviewApi, localDatabaseService);
  }
}
