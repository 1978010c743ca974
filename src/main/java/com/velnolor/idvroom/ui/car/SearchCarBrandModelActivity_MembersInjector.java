/*
 * Fills a SearchCarBrandModelActivity's injectable fields for Dagger using two stored providers.
 * The config manager is set through the base activity's injector and the presenter is assigned
 * directly. create and the constructor only keep the providers, and nothing is fetched until
 * injectMembers runs.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class SearchCarBrandModelActivity_MembersInjector implements MembersInjector<SearchCarBrandModelActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<SearchCarBrandModelPresenter> presenterProvider;

  public SearchCarBrandModelActivity_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<SearchCarBrandModelPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchCarBrandModelActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<SearchCarBrandModelPresenter> presenterProvider) {
    return new SearchCarBrandModelActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SearchCarBrandModelActivity instance) {
    // The base-class field is set first through the shared BaseActivity injector, which keeps that
    // assignment in one place for every activity using it. The presenter is set next, so a failure
    // fetching the config manager leaves the presenter untouched.
    BaseActivity_MembersInjector.injectConfigManager(
        instance, configManagerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns a ready-made presenter with no provider involved, replacing any presenter the activity
   * already held.
   */
  public static void injectPresenter(
      SearchCarBrandModelActivity instance, SearchCarBrandModelPresenter presenter) {
    instance.presenter = presenter;
  }
}
