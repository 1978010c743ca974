/*
 * Builds AddCreditCardPresenter instances for Dagger from a PaymentManager and a UserManager. get
 * delegates to the static provideInstance, which pulls one value from each provider in that order
 * and passes them to the constructor. newAddCreditCardPresenter does the same with managers
 * already in hand, and create only wraps the two providers.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard;

import javax.inject.Provider;

import com.velnolor.idvroom.data.PaymentManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class AddCreditCardPresenter_Factory implements Factory<AddCreditCardPresenter> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  public AddCreditCardPresenter_Factory(Provider<PaymentManager> mPaymentManagerProvider, Provider<UserManager> mUserManagerProvider) {  
    this.mPaymentManagerProvider = mPaymentManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
  }

  @Override
  public AddCreditCardPresenter get() {  
    return provideInstance(mPaymentManagerProvider, mUserManagerProvider);
  }

  /**
   * Each provider is called once per presenter, so whether managers are shared depends on the
   * providers' own scoping.
   */
  public static AddCreditCardPresenter provideInstance(Provider<PaymentManager> mPaymentManagerProvider, Provider<UserManager> mUserManagerProvider) {  
    return new AddCreditCardPresenter(mPaymentManagerProvider.get(), mUserManagerProvider.get());
  }

  public static AddCreditCardPresenter_Factory create(Provider<PaymentManager> mPaymentManagerProvider, Provider<UserManager> mUserManagerProvider) {  
    return new AddCreditCardPresenter_Factory(mPaymentManagerProvider, mUserManagerProvider);
  }

  public static AddCreditCardPresenter newAddCreditCardPresenter(PaymentManager mPaymentManager, UserManager mUserManager) {  
    return new AddCreditCardPresenter(mPaymentManager, mUserManager);
  }
}
