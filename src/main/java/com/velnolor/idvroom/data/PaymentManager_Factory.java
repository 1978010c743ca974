/*
 * Dagger factory for PaymentManager: get() builds a new instance on every call, reading the API
 * interface, config manager and payment API from their providers at that moment. create wraps the
 * three providers, and newPaymentManager takes dependencies that are already resolved.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.payment.PaymentApi;

import dagger.internal.Factory;

public final class PaymentManager_Factory implements Factory<PaymentManager> {
  private final Provider<ApiInterface> apiServiceProvider;
  
  private final Provider<ConfigManager> configManagerProvider;
  
  private final Provider<PaymentApi> paymentApiProvider;

  public PaymentManager_Factory(Provider<ApiInterface> apiServiceProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PaymentApi> paymentApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.configManagerProvider = configManagerProvider;
    this.paymentApiProvider = paymentApiProvider;
  }

  @Override
  public PaymentManager get() {
    return provideInstance(apiServiceProvider, configManagerProvider, paymentApiProvider);
  }

  public static PaymentManager provideInstance(
      Provider<ApiInterface> apiServiceProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PaymentApi> paymentApiProvider) {
    // The providers are read in the constructor's parameter order, and nothing is kept, so each
    // call yields a separate manager with its own card, account and wallet caches.
    return new PaymentManager(apiServiceProvider.get(), configManagerProvider.get(), paymentApiProvider.get());
  }

  public static PaymentManager_Factory create(
      Provider<ApiInterface> apiServiceProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<PaymentApi> paymentApiProvider) {
    return new PaymentManager_Factory(apiServiceProvider, configManagerProvider, paymentApiProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies each dependency directly.
   */
  public static PaymentManager newPaymentManager(ApiInterface apiService, ConfigManager configManager, PaymentApi paymentApi) {
    return new PaymentManager(apiService, configManager, paymentApi);
  }
}
