/*
 * Creates BookingManager instances for Dagger's Factory interface from six Providers, one per
 * constructor argument. get delegates to provideInstance, which takes one value from each provider
 * and passes them in constructor order; create builds the factory, and newBookingManager
 * constructs directly from ready values.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.preferences.Preferences;
import com.velnolor.idvroom.data.local.scheduling.SchedulingService;
import com.velnolor.idvroom.data.remote.booking.BookingApi;
import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class BookingManager_Factory implements Factory<BookingManager> {
  private final Provider<ApiInterface> apiServiceProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<SchedulingService> schedulingServiceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public BookingManager_Factory(
      Provider<ApiInterface> apiServiceProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<BookingApi> bookingApiProvider,
      Provider<SchedulingService> schedulingServiceProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Preferences> preferencesProvider) {  
    // The providers are kept unresolved so that each get can fetch its dependencies at that
    // moment.
    this.apiServiceProvider = apiServiceProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.bookingApiProvider = bookingApiProvider;
    this.schedulingServiceProvider = schedulingServiceProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BookingManager get() {  
    // Each call yields a new BookingManager whose per-trip counts and gift cache start empty; this
    // factory keeps no instance of its own.
    return provideInstance(apiServiceProvider, paymentManagerProvider, bookingApiProvider, schedulingServiceProvider, featureManagerProvider, preferencesProvider);
  }

  public static BookingManager provideInstance(
      Provider<ApiInterface> apiServiceProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<BookingApi> bookingApiProvider,
      Provider<SchedulingService> schedulingServiceProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Preferences> preferencesProvider) {
    // The argument order must match the BookingManager constructor: API service, payment manager,
    // booking API, scheduling service, feature manager, then preferences; each provider is asked
    // exactly once.
    return new BookingManager(apiServiceProvider.get(), paymentManagerProvider.get(), bookingApiProvider.get(), schedulingServiceProvider.get(), featureManagerProvider.get(), preferencesProvider.get());
  }

  public static BookingManager_Factory create(
      Provider<ApiInterface> apiServiceProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<BookingApi> bookingApiProvider,
      Provider<SchedulingService> schedulingServiceProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Preferences> preferencesProvider) {  
    // Only stores the providers; nothing is resolved until get is called.
    return new BookingManager_Factory(apiServiceProvider, paymentManagerProvider, bookingApiProvider, schedulingServiceProvider, featureManagerProvider, preferencesProvider);
  }

  public static BookingManager newBookingManager(
      ApiInterface apiService,
      PaymentManager paymentManager,
      BookingApi bookingApi,
      SchedulingService schedulingService,
      FeatureManager featureManager,
      Preferences preferences) {  
    // Skips the providers entirely and passes the given objects straight to the constructor, in
    // the same order.
    return new BookingManager(apiService, paymentManager, bookingApi, schedulingService, featureManager, preferences);
  }
}
