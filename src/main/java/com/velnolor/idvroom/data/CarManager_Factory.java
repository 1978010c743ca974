/*
 * Supplies CarManager instances to Dagger. The factory holds one provider per constructor
 * argument, and each get() pulls a value from every provider and calls the CarManager constructor,
 * which also starts the car brand sync request.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class CarManager_Factory implements Factory<CarManager> {
  private final Provider<ApiInterface> apiServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RealmService> realmServiceProvider;

  public CarManager_Factory(
      Provider<ApiInterface> apiServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RealmService> realmServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public CarManager get() {
    // Each call builds a new CarManager, so each call also starts a fresh download of the car
    // brands into Realm.
    return provideInstance(apiServiceProvider, userManagerProvider, realmServiceProvider);
  }

  public static CarManager provideInstance(
      Provider<ApiInterface> apiServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RealmService> realmServiceProvider) {
    return new CarManager(
        apiServiceProvider.get(), userManagerProvider.get(), realmServiceProvider.get());
  }

  public static CarManager_Factory create(
      Provider<ApiInterface> apiServiceProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RealmService> realmServiceProvider) {
    return new CarManager_Factory(apiServiceProvider, userManagerProvider, realmServiceProvider);
  }

  /**
   * Takes values already at hand instead of providers, skipping the provider lookups but running
   * the same constructor with its brand sync.
   */
  public static CarManager newCarManager(
      ApiInterface apiService, UserManager userManager, RealmService realmService) {
    return new CarManager(apiService, userManager, realmService);
  }
}
