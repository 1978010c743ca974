/*
 * Builds the "config" OkHttpClient by passing an HttpLoggingInterceptor, drawn from its one
 * provider, to ApplicationModule.provideConfigHttpClient. Unlike the token-based clients, it needs
 * no TokenManager. get() forwards to provideInstance and then to the proxy, so each call builds a
 * new client with its own interceptor chain.
 */
package com.velnolor.idvroom.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideConfigHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Its only dependency. It is read inside provideInstance on every call, not at construction.
   */
  private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideConfigHttpClientFactory(
      ApplicationModule module, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      ApplicationModule module, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
    // The network and header interceptors are added inside the module method; this class passes
    // only the logging interceptor.
    return proxyProvideConfigHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideConfigHttpClientFactory create(
      ApplicationModule module, 
      javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {  
    return new ApplicationModule_ProvideConfigHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  /** Proxies {@link ApplicationModule#provideConfigHttpClient(HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProvideConfigHttpClient(
      ApplicationModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {  
    // A null client is rejected here with a NullPointerException rather than returned.
    return Preconditions.checkNotNull(
        instance.provideConfigHttpClient(httpLoggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
