/*
 * Sets the injectable fields of a SearchPlaceActivity for Dagger. injectMembers takes a
 * ConfigManager and a SearchPlacePresenter from the two providers stored at construction. It gives
 * the ConfigManager to BaseActivity_MembersInjector and the presenter to the static
 * injectMPresenter.
 */
package com.velnolor.idvroom.ui.searchplace;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class SearchPlaceActivity_MembersInjector implements MembersInjector<SearchPlaceActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<SearchPlacePresenter> mPresenterProvider;

  public SearchPlaceActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<SearchPlacePresenter> mPresenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPlaceActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<SearchPlacePresenter> mPresenterProvider) {
    return new SearchPlaceActivity_MembersInjector(configManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPlaceActivity instance) {
    // The ConfigManager is set before the presenter, and both providers are asked on every
    // injection.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SearchPlaceActivity instance, SearchPlacePresenter mPresenter) {
    // The field is accessed directly from this package, so mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
