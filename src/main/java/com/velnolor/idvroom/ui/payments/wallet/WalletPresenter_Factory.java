/*
 * Supplies WalletPresenter objects from a single PaymentManager provider. get and provideInstance
 * build a new presenter around one provider.get() result, while newWalletPresenter takes the
 * manager directly.
 */
package com.velnolor.idvroom.ui.payments.wallet;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;

import dagger.internal.Factory;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public WalletPresenter_Factory(Provider<PaymentManager> paymentManagerProvider) {  
    this.paymentManagerProvider = paymentManagerProvider;
  }

  @Override
  public WalletPresenter get() {  
    return provideInstance(paymentManagerProvider);
  }

  /**
   * A new presenter is constructed on every call.
   */
  public static WalletPresenter provideInstance(Provider<PaymentManager> paymentManagerProvider) {  
    return new WalletPresenter(paymentManagerProvider.get());
  }

  /**
   * Only stores the provider; no PaymentManager is requested until get is called.
   */
  public static WalletPresenter_Factory create(Provider<PaymentManager> paymentManagerProvider) {  
    return new WalletPresenter_Factory(paymentManagerProvider);
  }

  public static WalletPresenter newWalletPresenter(PaymentManager paymentManager) {  
    return new WalletPresenter(paymentManager);
  }
}
