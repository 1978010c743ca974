package com.velnolor.idvroom.injection.module;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.x;

/**
 * Dagger factory for the geocoder API interface. It is built on top of whichever HTTP client the
 * bound provider supplies.
 */
public final class ApplicationModule_ProvideGeocoderApiInterfaceFactory implements Factory<GeocoderApiInterface> {
  private final ApplicationModule module;

  private final uq<x> okHttpClientProvider;

  public ApplicationModule_ProvideGeocoderApiInterfaceFactory(
      ApplicationModule module, uq<x> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GeocoderApiInterface get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static GeocoderApiInterface provideInstance(
      ApplicationModule module, uq<x> okHttpClientProvider) {
    // The HTTP client comes from the provider at call time. Which client (real or mocked) is used
    // depends on the binding, not on this class.
    return proxyProvideGeocoderApiInterface(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideGeocoderApiInterfaceFactory create(
      ApplicationModule module, uq<x> okHttpClientProvider) {
    return new ApplicationModule_ProvideGeocoderApiInterfaceFactory(module, okHttpClientProvider);
  }

  public static GeocoderApiInterface proxyProvideGeocoderApiInterface(
      ApplicationModule instance, x okHttpClient) {
    // The null check turns a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideGeocoderApiInterface(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
