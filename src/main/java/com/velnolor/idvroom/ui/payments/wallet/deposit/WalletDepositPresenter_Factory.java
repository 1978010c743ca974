/*
 * Creates WalletDepositPresenter objects for Dagger from a PaymentManager provider. get defers to
 * the static provideInstance, which fetches one manager and constructs the presenter. create wraps
 * a provider into a factory, and newWalletDepositPresenter skips providers entirely.
 */
package com.velnolor.idvroom.ui.payments.wallet.deposit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;

import dagger.internal.Factory;

public final class WalletDepositPresenter_Factory implements Factory<WalletDepositPresenter> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public WalletDepositPresenter_Factory(Provider<PaymentManager> mPaymentManagerProvider) {  
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public WalletDepositPresenter get() {  
    return provideInstance(mPaymentManagerProvider);
  }

  /**
   * One provider.get() per call, so each presenter receives whatever instance the provider's scope
   * yields.
   */
  public static WalletDepositPresenter provideInstance(Provider<PaymentManager> mPaymentManagerProvider) {  
    return new WalletDepositPresenter(mPaymentManagerProvider.get());
  }

  public static WalletDepositPresenter_Factory create(Provider<PaymentManager> mPaymentManagerProvider) {  
    return new WalletDepositPresenter_Factory(mPaymentManagerProvider);
  }

  public static WalletDepositPresenter newWalletDepositPresenter(PaymentManager mPaymentManager) {  
    return new WalletDepositPresenter(mPaymentManager);
  }
}
