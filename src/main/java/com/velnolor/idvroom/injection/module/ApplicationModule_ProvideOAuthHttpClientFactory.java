/*
 * Supplies an OkHttpClient to Dagger through ApplicationModule.provideOAuthHttpClient, whose only
 * input is an HttpLoggingInterceptor taken from the injected provider. The component builds the
 * factory with create and then calls get. get goes through provideInstance to the static proxy.
 */
package com.velnolor.idvroom.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvideOAuthHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvideOAuthHttpClientFactory(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call queries the interceptor provider and the module method again; this class holds no
    // cached client.
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return proxyProvideOAuthHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvideOAuthHttpClientFactory create(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvideOAuthHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOAuthHttpClient(ApplicationModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // If the module returns null, checkNotNull throws a NullPointerException with the given
    // message instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideOAuthHttpClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
