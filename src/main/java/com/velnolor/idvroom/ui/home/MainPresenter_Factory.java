/*
 * Builds MainPresenter instances for Dagger from providers of its three dependencies. Nothing is
 * cached, so each request yields a new presenter.
 */
package com.velnolor.idvroom.ui.home;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.data.local.preferences.Preferences;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public MainPresenter_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.userManagerProvider = userManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call builds a new presenter and asks each provider again for its value.
    return provideInstance(userManagerProvider, bookingManagerProvider, preferencesProvider);
  }

  public static MainPresenter provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<Preferences> preferencesProvider) {
    // Provider results are passed in the constructor's order: user manager, booking manager,
    // preferences.
    return new MainPresenter(
        userManagerProvider.get(), bookingManagerProvider.get(), preferencesProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<Preferences> preferencesProvider) {
    // Only stores the providers; none is resolved until get is called.
    return new MainPresenter_Factory(
        userManagerProvider, bookingManagerProvider, preferencesProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter} */
  public static MainPresenter newMainPresenter(
      UserManager userManager, BookingManager bookingManager, Preferences preferences) {
    // Takes ready instances instead of providers, for callers that already hold the dependencies.
    return new MainPresenter(userManager, bookingManager, preferences);
  }
}
