/*
 * Supplies an OkHttpClient to Dagger by calling ApplicationModule.provideDeviceHttpClient with an
 * HttpLoggingInterceptor. A call to get() goes through provideInstance, which resolves the
 * interceptor provider, and then through proxyProvideDeviceHttpClient, which calls the module
 * method and rejects a null result.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideDeviceHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Kept as a Provider rather than as an interceptor, so the interceptor is resolved only when
   * get() runs, not when this factory is built.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideDeviceHttpClientFactory(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return proxyProvideDeviceHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideDeviceHttpClientFactory create(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideDeviceHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideDeviceHttpClient(
      ApplicationModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideDeviceHttpClient(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
