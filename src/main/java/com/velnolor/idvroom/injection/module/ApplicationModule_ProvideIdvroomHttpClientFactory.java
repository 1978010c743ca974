/*
 * Produces an OkHttpClient for Dagger through ApplicationModule.provideIdvroomHttpClient, which
 * takes a TokenManager and an HttpLoggingInterceptor. get() calls provideInstance, which resolves
 * both providers and passes the values to proxyProvideIdvroomHttpClient. That method calls the
 * module method and refuses a null client. Between calls the factory holds nothing but the module
 * and the two providers.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideIdvroomHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), ahead of the interceptor provider, because arguments are evaluated
   * left to right.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideIdvroomHttpClientFactory(
      ApplicationModule module,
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

  public static OkHttpClient provideInstance(
      ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    // If either provider throws, the call stops here, before the module method runs. A later
    // provider is not asked once an earlier one fails.
    return proxyProvideIdvroomHttpClient(module, tokenManagerProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideIdvroomHttpClientFactory create(
      ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideIdvroomHttpClientFactory(module, tokenManagerProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideIdvroomHttpClient(
      ApplicationModule instance, TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideIdvroomHttpClient(tokenManager, httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
