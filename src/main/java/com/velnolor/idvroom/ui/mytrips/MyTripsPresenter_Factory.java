/*
 * Creates MyTripsPresenter objects that need both a TripOfferManager and a BookingManager. The
 * factory holds the two providers, and get passes them to provideInstance, which resolves each one
 * and calls the presenter constructor. newMyTripsPresenter skips providers for callers that
 * already hold both managers, and create is a static alternative to the constructor.
 */
package com.velnolor.idvroom.ui.mytrips;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.TripOfferManager;

import dagger.internal.Factory;

public final class MyTripsPresenter_Factory implements Factory<MyTripsPresenter> {
  private final Provider<TripOfferManager> tripOfferManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  public MyTripsPresenter_Factory(Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider) {
    this.tripOfferManagerProvider = tripOfferManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
  }

  @Override
  public MyTripsPresenter get() {
    return provideInstance(tripOfferManagerProvider, bookingManagerProvider);
  }

  public static MyTripsPresenter provideInstance(
      Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider) {
    // Java evaluates the arguments left to right, so the TripOfferManager provider is asked before
    // the BookingManager provider, and each call builds a new presenter.
    return new MyTripsPresenter(tripOfferManagerProvider.get(), bookingManagerProvider.get());
  }

  public static MyTripsPresenter_Factory create(
      Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider) {
    return new MyTripsPresenter_Factory(tripOfferManagerProvider, bookingManagerProvider);
  }

  public static MyTripsPresenter newMyTripsPresenter(TripOfferManager tripOfferManager,
      BookingManager bookingManager) {
    return new MyTripsPresenter(tripOfferManager, bookingManager);
  }
}
