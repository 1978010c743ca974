/*
 * Supplies ApiInterface by pulling an OkHttpClient from its provider and passing it to
 * ApplicationModule.provideApiInterface. The chain get() → provideInstance → proxy runs the module
 * method again on each call.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final ApplicationModule module;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideApiInterfaceFactory(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiInterface get() {  
    return provideInstance(module, okHttpClientProvider);
  }

  public static ApiInterface provideInstance(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return proxyProvideApiInterface(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideApiInterfaceFactory create(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideApiInterfaceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApplicationModule#provideApiInterface(OkHttpClient)}. */
  public static ApiInterface proxyProvideApiInterface(
      ApplicationModule instance, OkHttpClient okHttpClient) {  
    // A null ApiInterface is turned into a NullPointerException here and never reaches the
    // injection site.
    return Preconditions.checkNotNull(
        instance.provideApiInterface(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
