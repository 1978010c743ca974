/*
 * Wires a WalletWithdrawalActivity's dependencies from two providers captured at construction.
 * Each injectMembers call fetches a ConfigManager and hands it to the base-activity injector. It
 * then fetches a WalletWithdrawalPresenter and stores it in the activity's presenter field.
 */
package com.velnolor.idvroom.ui.payments.wallet.withdrawal;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class WalletWithdrawalActivity_MembersInjector implements MembersInjector<WalletWithdrawalActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<WalletWithdrawalPresenter> presenterProvider;

  public WalletWithdrawalActivity_MembersInjector(Provider<ConfigManager> configManagerProvider, Provider<WalletWithdrawalPresenter> presenterProvider) {  
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletWithdrawalActivity> create(Provider<ConfigManager> configManagerProvider, Provider<WalletWithdrawalPresenter> presenterProvider) {  
    return new WalletWithdrawalActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WalletWithdrawalActivity instance) {  
    // The ConfigManager provider is asked before the presenter provider. If it throws, neither
    // field is set.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static setter that writes the field as given.
   */
  public static void injectPresenter(WalletWithdrawalActivity instance, WalletWithdrawalPresenter presenter) {  
    instance.presenter = presenter;
  }
}
