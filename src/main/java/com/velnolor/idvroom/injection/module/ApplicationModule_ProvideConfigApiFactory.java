/*
 * Supplies ConfigApi by reading an OkHttpClient from its provider and passing it to
 * ApplicationModule.provideConfigApi. Each get() walks provideInstance and the proxy again, and
 * nothing is held between calls.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.config.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final ApplicationModule module;

  /**
   * The provider type carries no qualifier. The caller of create() must pass the provider of the
   * client bound under "config", which carries the cache-control rewrite and the config header
   * interceptor.
   */
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideConfigApiFactory(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConfigApi get() {  
    return provideInstance(module, okHttpClientProvider);
  }

  public static ConfigApi provideInstance(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return proxyProvideConfigApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideConfigApiFactory create(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideConfigApiFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApplicationModule#provideConfigApi(OkHttpClient)}. */
  public static ConfigApi proxyProvideConfigApi(
      ApplicationModule instance, OkHttpClient okHttpClient) {  
    // A null ConfigApi from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideConfigApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
