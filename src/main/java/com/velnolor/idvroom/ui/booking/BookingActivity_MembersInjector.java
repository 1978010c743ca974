/*
 * Injects the inherited config manager and the booking presenter into a BookingActivity. The base
 * class's field is set through that class's own static injector, then this class's own field is
 * set. Both providers are asked for a value on every injectMembers call.
 */
package com.velnolor.idvroom.ui.booking;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class BookingActivity_MembersInjector implements MembersInjector<BookingActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<BookingPresenter> presenterProvider;

  public BookingActivity_MembersInjector(Provider<ConfigManager> configManagerProvider,
      Provider<BookingPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookingActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<BookingPresenter> presenterProvider) {
    return new BookingActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BookingActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * It is static so that a subclass's injector can call it without holding an instance of this
   * one, the same way this injector calls the base class's injectConfigManager.
   */
  public static void injectPresenter(BookingActivity instance, BookingPresenter presenter) {
    instance.presenter = presenter;
  }
}
