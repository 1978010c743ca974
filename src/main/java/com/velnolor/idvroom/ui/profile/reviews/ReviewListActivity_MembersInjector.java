/*
 * Fills the injectable fields of a ReviewListActivity for Dagger. injectMembers pulls a
 * ConfigManager and a ReviewListPresenter from the two providers stored at construction and writes
 * them onto the given activity. The static injectPresenter lets other code set only the presenter
 * field.
 */
package com.velnolor.idvroom.ui.profile.reviews;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class ReviewListActivity_MembersInjector implements MembersInjector<ReviewListActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ReviewListPresenter> presenterProvider;

  public ReviewListActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<ReviewListPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewListActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<ReviewListPresenter> presenterProvider) {
    return new ReviewListActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReviewListActivity instance) {
    // The ConfigManager goes in first, through BaseActivity_MembersInjector, and the presenter
    // second. Both providers are asked again on every injection.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ReviewListActivity instance, ReviewListPresenter presenter) {
    // The field is assigned directly from this package, so the activity's presenter field must not
    // be private.
    instance.presenter = presenter;
  }
}
