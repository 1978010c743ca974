/*
 * Builds the "booking" OkHttpClient by drawing a TokenManager and an HttpLoggingInterceptor from
 * two providers and passing both to ApplicationModule.provideBookingHttpClient. get() forwards to
 * the static provideInstance, which reads each provider once per call and hands the values to the
 * static proxy. Every get() therefore yields a new client with its own AuthInterceptor.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

/**
 * Factory<OkHttpClient> alone does not say which client this is. The "booking" qualifier lives
 * only on the module method, so the caller must wire this factory where that named binding is
 * wanted.
 */
public final class ApplicationModule_ProvideBookingHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Providers are stored at construction but queried only inside provideInstance, so their values
   * are fetched afresh on every get().
   */
  private final javax.inject.Provider<TokenManager> tokenManagerProvider;

  private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideBookingHttpClientFactory(
      ApplicationModule module, 
      javax.inject.Provider<TokenManager> tokenManagerProvider, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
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
      javax.inject.Provider<TokenManager> tokenManagerProvider, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
    // The arguments are evaluated left to right, so the TokenManager is fetched before the logging
    // interceptor, in the same order as the module method's parameters.
    return proxyProvideBookingHttpClient(module, tokenManagerProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideBookingHttpClientFactory create(
      ApplicationModule module, 
      javax.inject.Provider<TokenManager> tokenManagerProvider, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
    return new ApplicationModule_ProvideBookingHttpClientFactory(module, tokenManagerProvider, httpLoggingInterceptorProvider);
  }

  /** Proxies {@link ApplicationModule#provideBookingHttpClient(TokenManager, HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProvideBookingHttpClient(
      ApplicationModule instance, TokenManager tokenManager, HttpLoggingInterceptor httpLoggingInterceptor) {  
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of returning.
    return Preconditions.checkNotNull(
        instance.provideBookingHttpClient(tokenManager, httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
