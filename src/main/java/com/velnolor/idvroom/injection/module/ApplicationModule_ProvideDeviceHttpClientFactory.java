package com.velnolor.idvroom.injection.module;

import android.support.v4.uq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.x;

/**
 * Dagger factory that builds the device HTTP client from the module. Every get() call runs the
 * provides method again, so any caching or sharing must come from the component that wraps this
 * factory.
 */
public final class ApplicationModule_ProvideDeviceHttpClientFactory implements Factory<x> {
  private final ApplicationModule module;

  private final uq<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideDeviceHttpClientFactory(
      ApplicationModule module,
      uq<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public x get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static x provideInstance(
      ApplicationModule module,
      uq<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // The logging interceptor is fetched from its provider on each call, before the module method
    // runs.
    return proxyProvideDeviceHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideDeviceHttpClientFactory create(
      ApplicationModule module,
      uq<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideDeviceHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static x proxyProvideDeviceHttpClient(
      ApplicationModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null result from the module fails here at once with NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        instance.provideDeviceHttpClient(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
