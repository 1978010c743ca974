/*
 * Builds MyGiftsPresenter instances for dependency injection, each from a BookingManager drawn
 * from a provider. get() delegates to provideInstance, and newMyGiftsPresenter accepts a manager
 * that is already resolved.
 */
package com.velnolor.idvroom.ui.gooddeals;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;

import dagger.internal.Factory;

public final class MyGiftsPresenter_Factory implements Factory<MyGiftsPresenter> {
  private final Provider<BookingManager> bookingManagerProvider;

  public MyGiftsPresenter_Factory(Provider<BookingManager> bookingManagerProvider) {
    this.bookingManagerProvider = bookingManagerProvider;
  }

  @Override
  public MyGiftsPresenter get() {
    return provideInstance(bookingManagerProvider);
  }

  public static MyGiftsPresenter provideInstance(
      Provider<BookingManager> bookingManagerProvider) {
    // The booking manager is resolved once for each presenter built.
    return new MyGiftsPresenter(bookingManagerProvider.get());
  }

  public static MyGiftsPresenter_Factory create(Provider<BookingManager> bookingManagerProvider) {
    return new MyGiftsPresenter_Factory(bookingManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a BookingManager.
   */
  public static MyGiftsPresenter newMyGiftsPresenter(BookingManager bookingManager) {
    return new MyGiftsPresenter(bookingManager);
  }
}
