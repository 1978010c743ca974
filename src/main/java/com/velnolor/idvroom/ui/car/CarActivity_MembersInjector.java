/*
 * Fills a CarActivity's injectable fields for Dagger from two providers kept since construction.
 * injectMembers sets the config manager through the base activity's own injector and then sets the
 * activity's presenter field. Each call asks each provider once and writes the results onto the
 * activity it is given.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class CarActivity_MembersInjector implements MembersInjector<CarActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<CarPresenter> presenterProvider;

  public CarActivity_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<CarPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<CarPresenter> presenterProvider) {
    return new CarActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CarActivity instance) {
    // The config manager provider is asked before the presenter provider. If it throws, the
    // presenter field is left as it was.
    BaseActivity_MembersInjector.injectConfigManager(
        instance, configManagerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * For a caller that already holds a presenter: it bypasses the provider and overwrites the field
   * directly.
   */
  public static void injectPresenter(CarActivity instance, CarPresenter presenter) {
    instance.presenter = presenter;
  }
}
