package com.velnolor.idvroom.data;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.payment.PaymentApi;

import dagger.internal.Factory;

/**
 * Dagger factory: each get() builds a new PaymentManager from the three providers.
 */
public final class PaymentManager_Factory implements Factory<PaymentManager> {
  private final uq<ApiInterface> apiServiceProvider;
  
  private final uq<ConfigManager> configManagerProvider;
  
  private final uq<PaymentApi> paymentApiProvider;

  public PaymentManager_Factory(uq<ApiInterface> apiServiceProvider,
      uq<ConfigManager> configManagerProvider,
      uq<PaymentApi> paymentApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.configManagerProvider = configManagerProvider;
    this.paymentApiProvider = paymentApiProvider;
  }

  @Override
  public PaymentManager get() {
    return provideInstance(apiServiceProvider, configManagerProvider, paymentApiProvider);
  }

  /**
   * Every provider is asked for a value on each call.
   */
  public static PaymentManager provideInstance(
      uq<ApiInterface> apiServiceProvider,
      uq<ConfigManager> configManagerProvider,
      uq<PaymentApi> paymentApiProvider) {
    return new PaymentManager(apiServiceProvider.get(), configManagerProvider.get(), paymentApiProvider.get());
  }

  public static PaymentManager_Factory create(
      uq<ApiInterface> apiServiceProvider,
      uq<ConfigManager> configManagerProvider,
      uq<PaymentApi> paymentApiProvider) {
    return new PaymentManager_Factory(apiServiceProvider, configManagerProvider, paymentApiProvider);
  }

  /**
   * Builds the manager directly from the given instances, skipping the providers.
   */
  public static PaymentManager newPaymentManager(ApiInterface apiService, ConfigManager configManager, PaymentApi paymentApi) {
    return new PaymentManager(apiService, configManager, paymentApi);
  }
}
