/*
 * Fills MainActivity's injected fields: first the ConfigManager that BaseActivity declares,
 * through BaseActivity_MembersInjector, then mPresenter. injectMembers calls each provider on
 * every call, so whether the activity gets a shared presenter depends on the provider's scope.
 */
package com.velnolor.idvroom.ui.home;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<MainPresenter> mPresenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(configManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The Object parameter is cast to MainPresenter, so passing any other type throws
   * ClassCastException.
   */
  public static void injectMPresenter(MainActivity instance, Object mPresenter) {
    instance.mPresenter = (MainPresenter) mPresenter;
  }
}
