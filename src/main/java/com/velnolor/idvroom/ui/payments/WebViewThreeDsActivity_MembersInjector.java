/*
 * Injects the fields of a WebViewThreeDsActivity from a ConfigManager provider and a
 * PaymentManager provider. injectMembers sets the config field declared on the base activity
 * through BaseActivity_MembersInjector, then sets the activity's own paymentManager field. Unlike
 * the presenter-based injectors, the activity receives the manager directly.
 */
package com.velnolor.idvroom.ui.payments;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class WebViewThreeDsActivity_MembersInjector implements MembersInjector<WebViewThreeDsActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  public WebViewThreeDsActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.configManagerProvider = configManagerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<WebViewThreeDsActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new WebViewThreeDsActivity_MembersInjector(configManagerProvider, paymentManagerProvider);
  }

  @Override
  public void injectMembers(WebViewThreeDsActivity instance) {
    // The base-class field is written before the subclass field, and both providers are resolved
    // again on every injectMembers call.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(WebViewThreeDsActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
