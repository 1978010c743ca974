/*
 * Produces WalletWithdrawalPresenter objects that need both a PaymentManager and a UserManager.
 * get calls provideInstance, which asks the payment provider first and the user provider second,
 * then passes both to the constructor. create stores the two providers, and
 * newWalletWithdrawalPresenter accepts ready-made managers.
 */
package com.velnolor.idvroom.ui.payments.wallet.withdrawal;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class WalletWithdrawalPresenter_Factory implements Factory<WalletWithdrawalPresenter> {
  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only keeps references; no manager is requested until get runs.
   */
  public WalletWithdrawalPresenter_Factory(Provider<PaymentManager> paymentManagerProvider, Provider<UserManager> userManagerProvider) {  
    this.paymentManagerProvider = paymentManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public WalletWithdrawalPresenter get() {  
    return provideInstance(paymentManagerProvider, userManagerProvider);
  }

  public static WalletWithdrawalPresenter provideInstance(Provider<PaymentManager> paymentManagerProvider, Provider<UserManager> userManagerProvider) {  
    // Builds a new presenter per call. Java evaluates the arguments left to right, so the payment
    // provider is always asked first.
    return new WalletWithdrawalPresenter(paymentManagerProvider.get(), userManagerProvider.get());
  }

  public static WalletWithdrawalPresenter_Factory create(Provider<PaymentManager> paymentManagerProvider, Provider<UserManager> userManagerProvider) {  
    return new WalletWithdrawalPresenter_Factory(paymentManagerProvider, userManagerProvider);
  }

  public static WalletWithdrawalPresenter newWalletWithdrawalPresenter(PaymentManager paymentManager, UserManager userManager) {  
    return new WalletWithdrawalPresenter(paymentManager, userManager);
  }
}
