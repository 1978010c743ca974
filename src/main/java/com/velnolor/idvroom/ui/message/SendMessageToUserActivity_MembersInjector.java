/*
 * Fills the injected fields of a SendMessageToUserActivity. injectMembers requests a ConfigManager
 * and a SendMessageToUserPresenter from the providers stored at construction, at call time rather
 * than up front, hands the ConfigManager to the base-activity injector and assigns the presenter
 * field itself.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class SendMessageToUserActivity_MembersInjector implements MembersInjector<SendMessageToUserActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<SendMessageToUserPresenter> presenterProvider;

  public SendMessageToUserActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<SendMessageToUserPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendMessageToUserActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<SendMessageToUserPresenter> presenterProvider) {
    return new SendMessageToUserActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SendMessageToUserActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter built elsewhere can be assigned directly, bypassing the provider; a null
   * instance throws NullPointerException on the assignment.
   */
  public static void injectPresenter(SendMessageToUserActivity instance,
      SendMessageToUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
