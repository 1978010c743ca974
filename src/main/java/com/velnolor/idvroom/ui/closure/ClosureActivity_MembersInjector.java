/*
 * Injects both fields that a ClosureActivity needs: the ConfigManager it inherits from its base
 * activity, set through BaseActivity_MembersInjector, and its own ClosurePresenter, set by
 * injectPresenter. Each injectMembers call draws one value from each provider.
 */
package com.velnolor.idvroom.ui.closure;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class ClosureActivity_MembersInjector implements MembersInjector<ClosureActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ClosurePresenter> presenterProvider;

  public ClosureActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<ClosurePresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClosureActivity> create(
      Provider<ConfigManager> configManagerProvider, Provider<ClosurePresenter> presenterProvider) {
    return new ClosureActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClosureActivity instance) {
    // The inherited ConfigManager is set through the base class's injector before the activity's
    // own presenter field.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ClosureActivity instance, ClosurePresenter presenter) {
    instance.presenter = presenter;
  }
}
