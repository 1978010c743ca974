/*
 * Supplies an OkHttpClient through ApplicationModule.provideReviewHttpClient, built from a
 * TokenManager and an HttpLoggingInterceptor taken from injected providers. The component calls
 * create once with the module and both providers, then calls get whenever it needs a client. get
 * forwards to provideInstance, which resolves both dependencies and calls the static proxy, where
 * a null client is rejected. Nothing is cached, so each get reaches the module method again.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideReviewHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideReviewHttpClientFactory(ApplicationModule module,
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
    // Java evaluates the arguments left to right, so the TokenManager provider is queried before
    // the interceptor provider.
    return proxyProvideReviewHttpClient(module, tokenManagerProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideReviewHttpClientFactory create(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideReviewHttpClientFactory(module, tokenManagerProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideReviewHttpClient(ApplicationModule instance,
      TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
    // checkNotNull throws a NullPointerException with this message instead of returning a null
    // client.
    return Preconditions.checkNotNull(instance.provideReviewHttpClient(tokenManager, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
