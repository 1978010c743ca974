/*
 * Completes an AddBankAccountActivity by filling two fields from providers: the ConfigManager
 * field that the base activity declares, set through BaseActivity_MembersInjector, and the
 * activity's AddBankAccountPresenter. injectMembers writes them in that order, each from a new
 * provider lookup, and create builds an injector from the two providers.
 */
package com.velnolor.idvroom.ui.payments.bankdata.account;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class AddBankAccountActivity_MembersInjector implements MembersInjector<AddBankAccountActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AddBankAccountPresenter> presenterProvider;

  public AddBankAccountActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<AddBankAccountPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddBankAccountActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<AddBankAccountPresenter> presenterProvider) {
    return new AddBankAccountActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddBankAccountActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddBankAccountActivity instance,
      AddBankAccountPresenter presenter) {
    // Writes the package-accessible presenter field directly, so calling this again replaces the
    // previous presenter.
    instance.presenter = presenter;
  }
}
