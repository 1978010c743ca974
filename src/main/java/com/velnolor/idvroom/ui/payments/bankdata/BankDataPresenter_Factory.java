/*
 * Builds BankDataPresenter objects that depend on a PaymentManager. get forwards the stored
 * provider to provideInstance, which resolves it and constructs the presenter.
 * newBankDataPresenter does the same from a resolved manager, and create wraps a provider in a new
 * factory.
 */
package com.velnolor.idvroom.ui.payments.bankdata;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;

import dagger.internal.Factory;

public final class BankDataPresenter_Factory implements Factory<BankDataPresenter> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public BankDataPresenter_Factory(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  @Override
  public BankDataPresenter get() {
    return provideInstance(paymentManagerProvider);
  }

  public static BankDataPresenter provideInstance(
      Provider<PaymentManager> paymentManagerProvider) {
    // The provider is looked up here, at request time, once for each presenter built.
    return new BankDataPresenter(paymentManagerProvider.get());
  }

  public static BankDataPresenter_Factory create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new BankDataPresenter_Factory(paymentManagerProvider);
  }

  public static BankDataPresenter newBankDataPresenter(PaymentManager paymentManager) {
    return new BankDataPresenter(paymentManager);
  }
}
