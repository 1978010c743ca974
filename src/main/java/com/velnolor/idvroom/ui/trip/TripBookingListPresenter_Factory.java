/*
 * Builds TripBookingListPresenter from a BookingManager and an AnalyticsService. get and
 * provideInstance take a value from each Provider on every call and return a new presenter each
 * time. newTripBookingListPresenter builds one from instances already in hand. create only stores
 * the providers, and nothing is built until get.
 */
package com.velnolor.idvroom.ui.trip;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class TripBookingListPresenter_Factory implements Factory<TripBookingListPresenter> {
  private final Provider<BookingManager> bookingManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TripBookingListPresenter_Factory(
      Provider<BookingManager> bookingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.bookingManagerProvider = bookingManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TripBookingListPresenter get() {
    return provideInstance(bookingManagerProvider, analyticsServiceProvider);
  }

  public static TripBookingListPresenter provideInstance(
      Provider<BookingManager> bookingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Values are taken in constructor order, BookingManager before AnalyticsService.
    return new TripBookingListPresenter(bookingManagerProvider.get(), analyticsServiceProvider.get());
  }

  public static TripBookingListPresenter_Factory create(
      Provider<BookingManager> bookingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TripBookingListPresenter_Factory(bookingManagerProvider, analyticsServiceProvider);
  }

  public static TripBookingListPresenter newTripBookingListPresenter(
      BookingManager bookingManager, AnalyticsService analyticsService) {
    return new TripBookingListPresenter(bookingManager, analyticsService);
  }
}
