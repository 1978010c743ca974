/*
 * Returns an OkHttpClient to Dagger built by ApplicationModule.provideMockedReviewHttpClient from
 * a Context and an HttpLoggingInterceptor. get() hands the stored module and providers to
 * provideInstance. That method resolves both and calls proxyProvideMockedReviewHttpClient, which
 * invokes the module and rejects a null client.
 */
package com.velnolor.idvroom.injection.module;

import android.content.Context;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideMockedReviewHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  /**
   * Keeps the module and both providers as given. No dependency is resolved until get() or
   * provideInstance is called.
   */
  public ApplicationModule_ProvideMockedReviewHttpClientFactory(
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
    // Context is resolved before the interceptor, left to right. A failure in the first provider
    // means the second is never asked and the module is not called.
    return proxyProvideMockedReviewHttpClient(module, contextProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideMockedReviewHttpClientFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideMockedReviewHttpClientFactory(module, contextProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideMockedReviewHttpClient(
      ApplicationModule instance, Context context, HttpLoggingInterceptor httpLoggingInterceptor) {
    // Throws NullPointerException with this message when the module returns null, so a null client
    // is never handed to a dependent.
    return Preconditions.checkNotNull(
        instance.provideMockedReviewHttpClient(context, httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
