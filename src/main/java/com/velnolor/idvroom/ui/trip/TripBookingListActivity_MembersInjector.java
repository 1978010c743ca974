/*
 * Fills the injected fields of TripBookingListActivity: first the ConfigManager field that
 * BaseActivity holds, then the activity's own presenter. injectMembers takes a value from each
 * Provider on every call, so whether instances are shared depends on how the providers are scoped.
 */
package com.velnolor.idvroom.ui.trip;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class TripBookingListActivity_MembersInjector implements MembersInjector<TripBookingListActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<TripBookingListPresenter> presenterProvider;

  public TripBookingListActivity_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<TripBookingListPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripBookingListActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<TripBookingListPresenter> presenterProvider) {
    return new TripBookingListActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TripBookingListActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of any other type fails here with ClassCastException.
   */
  public static void injectPresenter(TripBookingListActivity instance, Object presenter) {
    instance.presenter = (TripBookingListPresenter) presenter;
  }
}
