/*
 * Supplies an OkHttpClient through ApplicationModule.provideTripOfferHttpClient, built from a
 * TokenManager and an HttpLoggingInterceptor taken from injected providers. The component calls
 * create once with the module and both providers. After that, each get forwards to
 * provideInstance, which resolves both dependencies and calls the static proxy. The proxy rejects
 * a null client, and because nothing is cached, each get reaches the module method again.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideTripOfferHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideTripOfferHttpClientFactory(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, tokenManagerProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // Arguments are evaluated left to right, so the TokenManager is resolved before the
    // interceptor.
    return proxyProvideTripOfferHttpClient(module, tokenManagerProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideTripOfferHttpClientFactory create(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideTripOfferHttpClientFactory(module, tokenManagerProvider, httpLoggingInterceptorProvider);
  }

  /**
   * Because it is static, it can be called with dependencies already resolved and without a
   * factory instance.
   */
  public static OkHttpClient proxyProvideTripOfferHttpClient(ApplicationModule instance,
      TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTripOfferHttpClient(tokenManager, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
