/*
 * Fills the injected fields of an ImeetActivity. injectMembers asks each stored provider for a
 * value at call time, passes the ConfigManager to the base-activity injector and then sets the
 * presenter field.
 */
package com.velnolor.idvroom.ui.imeet;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class ImeetActivity_MembersInjector implements MembersInjector<ImeetActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ImeetPresenter> presenterProvider;

  public ImeetActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<ImeetPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImeetActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<ImeetPresenter> presenterProvider) {
    return new ImeetActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ImeetActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can set the field without any provider; a
   * null instance fails with NullPointerException on the assignment.
   */
  public static void injectPresenter(ImeetActivity instance, ImeetPresenter presenter) {
    instance.presenter = presenter;
  }
}
