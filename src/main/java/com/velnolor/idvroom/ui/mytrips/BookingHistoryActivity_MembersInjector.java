/*
 * Fills the injectable fields of a BookingHistoryActivity after the activity exists, pulling one
 * ConfigManager and one BookingHistoryPresenter from the providers handed in at construction.
 * injectMembers first sets the config field that the base activity declares, through
 * BaseActivity_MembersInjector, and only then sets the presenter field.
 */
package com.velnolor.idvroom.ui.mytrips;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class BookingHistoryActivity_MembersInjector implements MembersInjector<BookingHistoryActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<BookingHistoryPresenter> presenterProvider;

  public BookingHistoryActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<BookingHistoryPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookingHistoryActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<BookingHistoryPresenter> presenterProvider) {
    return new BookingHistoryActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BookingHistoryActivity instance) {
    // Each injectMembers call asks both providers for an instance, and the provider's own binding
    // decides whether that is a new or a shared object.
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BookingHistoryActivity instance,
      BookingHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
