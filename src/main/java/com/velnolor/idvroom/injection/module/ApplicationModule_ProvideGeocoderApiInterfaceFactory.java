/*
 * Gives Dagger the GeocoderApiInterface by letting ApplicationModule.provideGeocoderApiInterface
 * build it around an OkHttpClient. get() routes through provideInstance, which fetches the client,
 * and then through proxyProvideGeocoderApiInterface, which calls the module and rejects a null
 * result.
 */
package com.velnolor.idvroom.injection.module;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideGeocoderApiInterfaceFactory implements Factory<GeocoderApiInterface> {
  private final ApplicationModule module;

  /**
   * Whatever OkHttpClient binding is wired in here is called only when an interface is requested,
   * not when the factory is constructed.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideGeocoderApiInterfaceFactory(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GeocoderApiInterface get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static GeocoderApiInterface provideInstance(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideGeocoderApiInterface(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideGeocoderApiInterfaceFactory create(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideGeocoderApiInterfaceFactory(module, okHttpClientProvider);
  }

  public static GeocoderApiInterface proxyProvideGeocoderApiInterface(
      ApplicationModule instance, OkHttpClient okHttpClient) {
    // If the module returns null, NullPointerException with this message is thrown, so injected
    // code never receives a null interface.
    return Preconditions.checkNotNull(
        instance.provideGeocoderApiInterface(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
