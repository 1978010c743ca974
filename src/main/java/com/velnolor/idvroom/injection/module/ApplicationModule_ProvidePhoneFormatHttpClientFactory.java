/*
 * Supplies an OkHttpClient through ApplicationModule.providePhoneFormatHttpClient, built from an
 * HttpLoggingInterceptor taken from the injected provider. create wires the module and the
 * provider once. get then forwards to provideInstance, which resolves the interceptor and calls
 * the static proxy that enforces a non-null result.
 */
package com.velnolor.idvroom.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApplicationModule_ProvidePhoneFormatHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApplicationModule_ProvidePhoneFormatHttpClientFactory(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, httpLoggingInterceptorProvider);
  }

  /**
   * This static entry point needs no factory instance. The interceptor provider is called on each
   * call, so whether the same interceptor comes back depends on its binding.
   */
  public static OkHttpClient provideInstance(ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return proxyProvidePhoneFormatHttpClient(module, httpLoggingInterceptorProvider.get());
  }

  public static ApplicationModule_ProvidePhoneFormatHttpClientFactory create(
      ApplicationModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApplicationModule_ProvidePhoneFormatHttpClientFactory(module, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient proxyProvidePhoneFormatHttpClient(ApplicationModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePhoneFormatHttpClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
