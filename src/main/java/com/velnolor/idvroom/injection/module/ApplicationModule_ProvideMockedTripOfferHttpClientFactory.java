/*
 * Delivers an OkHttpClient to Dagger through ApplicationModule.provideMockedTripOfferHttpClient,
 * given a Context and an HttpLoggingInterceptor. get() passes the stored module and providers to
 * provideInstance. That method resolves both providers and calls
 * proxyProvideMockedTripOfferHttpClient, which runs the module method and rejects a null result.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideMockedTripOfferHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved only inside provideInstance, after the Context provider, each time a client is
   * requested.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideMockedTripOfferHttpClientFactory(
      ApplicationModule module,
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

  public static OkHttpClient provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // Nothing is cached, so two get() calls resolve both providers twice and call the module
    // method twice.
    return proxyProvideMockedTripOfferHttpClient(module, contextProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideMockedTripOfferHttpClientFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideMockedTripOfferHttpClientFactory(module, contextProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideMockedTripOfferHttpClient(
      ApplicationModule instance, Context context, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module causes NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideMockedTripOfferHttpClient(context, httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
