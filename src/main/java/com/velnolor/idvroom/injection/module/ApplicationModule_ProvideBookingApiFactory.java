/*
 * Supplies BookingApi by taking an OkHttpClient from its provider and handing it to
 * ApplicationModule.provideBookingApi. As with the other factories, each get() repeats the whole
 * call.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.booking.BookingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideBookingApiFactory implements Factory<BookingApi> {
  private final ApplicationModule module;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideBookingApiFactory(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookingApi get() {  
    return provideInstance(module, okHttpClientProvider);
  }

  public static BookingApi provideInstance(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return proxyProvideBookingApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideBookingApiFactory create(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideBookingApiFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApplicationModule#provideBookingApi(OkHttpClient)}. */
  public static BookingApi proxyProvideBookingApi(
      ApplicationModule instance, OkHttpClient okHttpClient) {  
    // A null BookingApi from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideBookingApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
