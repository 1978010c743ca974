/*
 * Builds AlertManager instances for Dagger's Factory interface: it holds a Provider of
 * ApiInterface and, on each get, takes an ApiInterface from it and passes it to the AlertManager
 * constructor.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class AlertManager_Factory implements Factory<AlertManager> {
  private final Provider<ApiInterface> mApiServiceProvider;

  public AlertManager_Factory(Provider<ApiInterface> mApiServiceProvider) {  
    this.mApiServiceProvider = mApiServiceProvider;
  }

  @Override
  public AlertManager get() {  
    return provideInstance(mApiServiceProvider);
  }

  public static AlertManager provideInstance(Provider<ApiInterface> mApiServiceProvider) {
    // Each call asks the provider again and constructs a new AlertManager; nothing here caches the
    // result.
    return new AlertManager(mApiServiceProvider.get());
  }

  public static AlertManager_Factory create(Provider<ApiInterface> mApiServiceProvider) {  
    return new AlertManager_Factory(mApiServiceProvider);
  }

  public static AlertManager newAlertManager(ApiInterface mApiService) {  
    return new AlertManager(mApiService);
  }
}
