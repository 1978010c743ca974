/*
 * Supplies TranslateApi to Dagger through ApplicationModule.providePhoneFormatApi, which receives
 * an OkHttpClient from the injected provider. The component builds the factory with create. Each
 * get goes through provideInstance, fetches the client and calls the static proxy, where a null
 * result is rejected.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.translate.TranslateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidePhoneFormatApiFactory implements Factory<TranslateApi> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidePhoneFormatApiFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TranslateApi get() {
    // Nothing is cached: every call fetches a client and calls the module method again.
    return provideInstance(module, okHttpClientProvider);
  }

  public static TranslateApi provideInstance(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvidePhoneFormatApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidePhoneFormatApiFactory create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidePhoneFormatApiFactory(module, okHttpClientProvider);
  }

  public static TranslateApi proxyProvidePhoneFormatApi(ApplicationModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull turns a null TranslateApi into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePhoneFormatApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
