/*
 * Builds booking presenters from a trip-search manager and a booking manager that come from
 * providers. Each get() asks both providers again and constructs a new presenter. Whether the
 * managers are shared depends on what those providers return.
 */
package com.velnolor.idvroom.ui.booking;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.TripSearchManager;

import dagger.internal.Factory;

public final class TripBookingPresenter_Factory implements Factory<TripBookingPresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  public TripBookingPresenter_Factory(Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<BookingManager> bookingManagerProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
  }

  /**
   * Never caches a result, so two calls give two distinct presenter objects.
   */
  @Override
  public TripBookingPresenter get() {  return provideInstance(tripSearchManagerProvider, bookingManagerProvider);}

  public static TripBookingPresenter provideInstance(Provider<TripSearchManager> tripSearchManagerProvider, Provider<BookingManager> bookingManagerProvider) {
    return new TripBookingPresenter(tripSearchManagerProvider.get(), bookingManagerProvider.get());
  }

  public static TripBookingPresenter_Factory create(Provider<TripSearchManager> tripSearchManagerProvider, Provider<BookingManager> bookingManagerProvider) {
    return new TripBookingPresenter_Factory(tripSearchManagerProvider, bookingManagerProvider);
  }

  /**
   * Builds a presenter from managers that are passed in directly, skipping the providers entirely.
   */
  public static TripBookingPresenter newTripBookingPresenter(TripSearchManager tripSearchManager, BookingManager bookingManager) {
    return new TripBookingPresenter(tripSearchManager, bookingManager);
  }
}
