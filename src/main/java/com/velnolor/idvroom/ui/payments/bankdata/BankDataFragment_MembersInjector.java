/*
 * Gives a BankDataFragment its BankDataPresenter. injectMembers gets one presenter from the stored
 * provider and passes it to injectPresenter, which writes the fragment's presenter field. The
 * static method can also be called on its own when a presenter is already at hand.
 */
package com.velnolor.idvroom.ui.payments.bankdata;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BankDataFragment_MembersInjector implements MembersInjector<BankDataFragment> {
  private final Provider<BankDataPresenter> presenterProvider;

  public BankDataFragment_MembersInjector(Provider<BankDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankDataFragment> create(
      Provider<BankDataPresenter> presenterProvider) {
    return new BankDataFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankDataFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankDataFragment instance, BankDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
