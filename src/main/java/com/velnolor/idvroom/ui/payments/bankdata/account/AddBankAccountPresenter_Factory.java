/*
 * Creates AddBankAccountPresenter objects from a PaymentManager and a UserManager. The constructor
 * stores both providers, and get hands them to provideInstance, which resolves them and calls the
 * presenter constructor, so every get returns a new presenter. newAddBankAccountPresenter builds
 * one from managers already in hand, and create is the static way to obtain a factory.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class AddBankAccountPresenter_Factory implements Factory<AddBankAccountPresenter> {
  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AddBankAccountPresenter_Factory(Provider<PaymentManager> paymentManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AddBankAccountPresenter get() {
    return provideInstance(paymentManagerProvider, userManagerProvider);
  }

  public static AddBankAccountPresenter provideInstance(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // The payment manager is resolved before the user manager because Java evaluates arguments
    // left to right.
    return new AddBankAccountPresenter(paymentManagerProvider.get(), userManagerProvider.get());
  }

  public static AddBankAccountPresenter_Factory create(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new AddBankAccountPresenter_Factory(paymentManagerProvider, userManagerProvider);
  }

  public static AddBankAccountPresenter newAddBankAccountPresenter(
      PaymentManager paymentManager, UserManager userManager) {
    return new AddBankAccountPresenter(paymentManager, userManager);
  }
}
