/*
 * Supplies OAuthApi to Dagger by passing an OkHttpClient from the injected provider to
 * ApplicationModule.provideOAuthApi. create wires the module and the provider. Each get resolves a
 * client through provideInstance and calls the static proxy, which throws if the module returns
 * null.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.oauth.OAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOAuthApiFactory implements Factory<OAuthApi> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideOAuthApiFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OAuthApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static OAuthApi provideInstance(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The client that arrives depends on how the component binds this provider; nothing here
    // chooses among clients.
    return proxyProvideOAuthApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideOAuthApiFactory create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideOAuthApiFactory(module, okHttpClientProvider);
  }

  public static OAuthApi proxyProvideOAuthApi(ApplicationModule instance, OkHttpClient okHttpClient) {
    // A null from provideOAuthApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOAuthApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
