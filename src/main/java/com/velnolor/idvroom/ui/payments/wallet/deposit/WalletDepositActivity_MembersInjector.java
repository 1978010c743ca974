/*
 * Injects a WalletDepositActivity. injectMembers reads one ConfigManager and one
 * WalletDepositPresenter from the providers stored at construction, sets the ConfigManager through
 * the base-activity injector, and then assigns the presenter field.
 */
package com.velnolor.idvroom.ui.payments.wallet.deposit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class WalletDepositActivity_MembersInjector implements MembersInjector<WalletDepositActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<WalletDepositPresenter> presenterProvider;

  public WalletDepositActivity_MembersInjector(Provider<ConfigManager> configManagerProvider, Provider<WalletDepositPresenter> presenterProvider) {  
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletDepositActivity> create(Provider<ConfigManager> configManagerProvider, Provider<WalletDepositPresenter> presenterProvider) {  
    return new WalletDepositActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WalletDepositActivity instance) {  
    // The shared superclass field is set first, so if the presenter provider throws, the
    // ConfigManager is already in place but the presenter is left unset.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field assignment; a null presenter is stored without complaint.
   */
  public static void injectPresenter(WalletDepositActivity instance, WalletDepositPresenter presenter) {  
    instance.presenter = presenter;
  }
}
