/*
 * Injects a ChangePasswordActivity with a ConfigManager and a ChangePasswordActivityPresenter
 * taken from the providers stored by the constructor or create. injectMembers first sets the
 * ConfigManager through the base-activity injector, then assigns the presenter.
 */
package com.velnolor.idvroom.ui.profile.edit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ChangePasswordActivityPresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ConfigManager> configManagerProvider, Provider<ChangePasswordActivityPresenter> presenterProvider) {  
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ConfigManager> configManagerProvider, Provider<ChangePasswordActivityPresenter> presenterProvider) {  
    return new ChangePasswordActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {  
    // Both providers are queried on every call, so injecting the same activity twice replaces both
    // fields with whatever the providers return at that time.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, accepting null.
   */
  public static void injectPresenter(ChangePasswordActivity instance,
      ChangePasswordActivityPresenter presenter) {  
    instance.presenter = presenter;
  }
}
