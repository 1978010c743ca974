/*
 * Supplies an OkHttpClient to Dagger by calling
 * ApplicationModule.provideMockedTripSearchHttpClient with a Context and an HttpLoggingInterceptor
 * taken from the injected providers. The component calls create once to wire the providers, then
 * calls get each time it needs a client. get pulls fresh dependencies through provideInstance and
 * hands them to the static proxy, which rejects a null result. This class caches nothing, so every
 * get reaches the module method again.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideMockedTripSearchHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideMockedTripSearchHttpClientFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // logging interceptor provider.
    return proxyProvideMockedTripSearchHttpClient(module, contextProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideMockedTripSearchHttpClientFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideMockedTripSearchHttpClientFactory(module, contextProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideMockedTripSearchHttpClient(ApplicationModule instance,
      Context context, HttpLoggingInterceptor httpLoggingInterceptor) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null client.
    return Preconditions.checkNotNull(instance.provideMockedTripSearchHttpClient(context, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
