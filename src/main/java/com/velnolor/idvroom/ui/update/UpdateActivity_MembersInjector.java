/*
 * Fills the injected fields of an UpdateActivity from two providers. injectMembers first sets the
 * ConfigManager through the base activity's injector, then sets the UpdatePresenter. Each
 * injection calls get() on its provider at that moment, so whether instances are shared depends on
 * how the providers were bound.
 */
package com.velnolor.idvroom.ui.update;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class UpdateActivity_MembersInjector implements MembersInjector<UpdateActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UpdatePresenter> mPresenterProvider;

  public UpdateActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<UpdatePresenter> mPresenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<UpdatePresenter> mPresenterProvider) {
    return new UpdateActivity_MembersInjector(configManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field can be set without a provider. It writes mPresenter directly, so that
   * field has to be visible from this package.
   */
  public static void injectMPresenter(UpdateActivity instance, UpdatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
