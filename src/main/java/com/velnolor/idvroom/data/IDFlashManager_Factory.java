/*
 * Dagger factory for IDFlashManager, holding one provider for ApiInterface and one for
 * RealmService. get draws from both on each call and constructs a new manager, so unless the
 * component scopes it, each manager keeps its own in-memory message. create builds the factory,
 * and newIDFlashManager constructs from ready values.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class IDFlashManager_Factory implements Factory<IDFlashManager> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<RealmService> realmServiceProvider;

  public IDFlashManager_Factory(
      Provider<ApiInterface> apiInterfaceProvider, Provider<RealmService> realmServiceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public IDFlashManager get() {
    return provideInstance(apiInterfaceProvider, realmServiceProvider);
  }

  public static IDFlashManager provideInstance(
      Provider<ApiInterface> apiInterfaceProvider, Provider<RealmService> realmServiceProvider) {
    // The API provider supplies the first constructor argument and the Realm provider the second.
    return new IDFlashManager(apiInterfaceProvider.get(), realmServiceProvider.get());
  }

  public static IDFlashManager_Factory create(
      Provider<ApiInterface> apiInterfaceProvider, Provider<RealmService> realmServiceProvider) {
    return new IDFlashManager_Factory(apiInterfaceProvider, realmServiceProvider);
  }

  public static IDFlashManager newIDFlashManager(
      ApiInterface apiInterface, RealmService realmService) {
    return new IDFlashManager(apiInterface, realmService);
  }
}
