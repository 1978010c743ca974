/*
 * Builds BookingHistoryPresenter objects from a BookingManager provider. get delegates to
 * provideInstance, which resolves the manager at call time, so each get returns a new presenter.
 * newBookingHistoryPresenter takes a manager that is already resolved instead of a provider.
 */
package com.velnolor.idvroom.ui.mytrips;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;

import dagger.internal.Factory;

public final class BookingHistoryPresenter_Factory implements Factory<BookingHistoryPresenter> {
  private final Provider<BookingManager> bookingManagerProvider;

  public BookingHistoryPresenter_Factory(Provider<BookingManager> bookingManagerProvider) {
    this.bookingManagerProvider = bookingManagerProvider;
  }

  @Override
  public BookingHistoryPresenter get() {
    return provideInstance(bookingManagerProvider);
  }

  public static BookingHistoryPresenter provideInstance(
      Provider<BookingManager> bookingManagerProvider) {
    // The manager is fetched here rather than in the constructor, so the provider is asked once
    // for each presenter built.
    return new BookingHistoryPresenter(bookingManagerProvider.get());
  }

  public static BookingHistoryPresenter_Factory create(
      Provider<BookingManager> bookingManagerProvider) {
    return new BookingHistoryPresenter_Factory(bookingManagerProvider);
  }

  public static BookingHistoryPresenter newBookingHistoryPresenter(
      BookingManager bookingManager) {
    return new BookingHistoryPresenter(bookingManager);
  }
}
