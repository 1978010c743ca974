/*
 * Fills the injected fields of a CustomMaintenanceActivity: injectMembers first routes a
 * ConfigManager through the base-activity injector, then writes a MaintenancePresenter into the
 * mPresenter field. Both values come from the providers kept since construction and are requested
 * again on each injectMembers call.
 */
package com.velnolor.idvroom.ui.maintenance;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class CustomMaintenanceActivity_MembersInjector implements MembersInjector<CustomMaintenanceActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<MaintenancePresenter> mPresenterProvider;

  public CustomMaintenanceActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<MaintenancePresenter> mPresenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomMaintenanceActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<MaintenancePresenter> mPresenterProvider) {
    return new CustomMaintenanceActivity_MembersInjector(configManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomMaintenanceActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a presenter obtained elsewhere can be set directly; a null instance throws
   * NullPointerException on the assignment, while a null presenter is stored as is.
   */
  public static void injectMPresenter(CustomMaintenanceActivity instance,
      MaintenancePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
