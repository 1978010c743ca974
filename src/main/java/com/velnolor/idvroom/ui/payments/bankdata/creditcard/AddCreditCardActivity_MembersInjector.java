/*
 * Fills the dependency fields of an AddCreditCardActivity through Dagger's MembersInjector
 * contract. The two providers are kept from construction, and each injectMembers call asks them
 * for a ConfigManager and an AddCreditCardPresenter and writes both into the activity.
 */
package com.velnolor.idvroom.ui.payments.bankdata.creditcard;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class AddCreditCardActivity_MembersInjector implements MembersInjector<AddCreditCardActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AddCreditCardPresenter> presenterProvider;

  public AddCreditCardActivity_MembersInjector(Provider<ConfigManager> configManagerProvider, Provider<AddCreditCardPresenter> presenterProvider) {  
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCreditCardActivity> create(Provider<ConfigManager> configManagerProvider, Provider<AddCreditCardPresenter> presenterProvider) {  
    return new AddCreditCardActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddCreditCardActivity instance) {  
    // The ConfigManager in the shared base-activity field is set before the presenter. Both
    // providers are asked again on every call, so repeat injection follows their scope.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(AddCreditCardActivity instance, AddCreditCardPresenter presenter) {  
    instance.presenter = presenter;
  }
}
