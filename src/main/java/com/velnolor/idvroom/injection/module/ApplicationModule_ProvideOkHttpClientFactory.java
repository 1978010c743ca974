/*
 * Supplies the OkHttpClient built by ApplicationModule.provideOkHttpClient, feeding it an
 * HttpLoggingInterceptor from the injected provider. Dagger gets the factory through create. get
 * then forwards to provideInstance, which resolves the interceptor and calls the static proxy,
 * where the null check happens.
 */
package com.velnolor.idvroom.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  /**
   * Because it is static, it can be called without a factory instance; the interceptor provider is
   * queried on every call.
   */
  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return proxyProvideOkHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideOkHttpClientFactory create(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ApplicationModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
