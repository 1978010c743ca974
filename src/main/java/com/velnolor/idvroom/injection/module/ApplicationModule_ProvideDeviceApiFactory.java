/*
 * Supplies DeviceApi by taking an OkHttpClient from its provider and handing it to
 * ApplicationModule.provideDeviceApi. get() goes through provideInstance and the proxy each time,
 * so the module method runs on every call.
 */
package com.velnolor.idvroom.injection.module;

import com.velnolor.idvroom.data.remote.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final ApplicationModule module;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideDeviceApiFactory(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeviceApi get() {  
    return provideInstance(module, okHttpClientProvider);
  }

  public static DeviceApi provideInstance(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return proxyProvideDeviceApi(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideDeviceApiFactory create(
      ApplicationModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideDeviceApiFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApplicationModule#provideDeviceApi(OkHttpClient)}. */
  public static DeviceApi proxyProvideDeviceApi(
      ApplicationModule instance, OkHttpClient okHttpClient) {  
    // A null DeviceApi from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDeviceApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
