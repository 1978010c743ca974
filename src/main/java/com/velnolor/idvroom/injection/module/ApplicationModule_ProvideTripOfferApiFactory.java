/*
 * Supplies TripOfferApi to Dagger by passing an OkHttpClient from the injected provider to
 * ApplicationModule.provideTripOfferApi. create wires the module and the provider. Each get
 * resolves a client through provideInstance and calls the static proxy, which throws if the module
 * returns null.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.tripoffer.TripOfferApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideTripOfferApiFactory implements Factory<TripOfferApi> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideTripOfferApiFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TripOfferApi get() {
    // Nothing is cached here: every call fetches a client and calls the module method again.
    return provideInstance(module, okHttpClientProvider);
  }

  public static TripOfferApi provideInstance(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideTripOfferApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideTripOfferApiFactory create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideTripOfferApiFactory(module, okHttpClientProvider);
  }

  public static TripOfferApi proxyProvideTripOfferApi(ApplicationModule instance,
      OkHttpClient okHttpClient) {
    // checkNotNull turns a null TripOfferApi into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTripOfferApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
