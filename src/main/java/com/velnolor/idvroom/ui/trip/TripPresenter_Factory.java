/*
 * Builds TripPresenter from five providers, one for each manager the presenter's constructor
 * takes. get delegates to provideInstance, which pulls a value from every provider on each call
 * and passes them to the constructor in its parameter order. create wraps the providers in a
 * factory, and newTripPresenter builds a presenter straight from managers that already exist.
 */
package com.velnolor.idvroom.ui.trip;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripOfferManager;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class TripPresenter_Factory implements Factory<TripPresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  private final Provider<TripOfferManager> tripOfferManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PartnerOfferManager> partnerOfferManagerProvider;

  public TripPresenter_Factory(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
    this.tripOfferManagerProvider = tripOfferManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.partnerOfferManagerProvider = partnerOfferManagerProvider;
  }

  @Override
  public TripPresenter get() {
    return provideInstance(
        tripSearchManagerProvider,
        tripOfferManagerProvider,
        bookingManagerProvider,
        userManagerProvider,
        partnerOfferManagerProvider);
  }

  public static TripPresenter provideInstance(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    // The order must match the constructor: trip search, trip offer, booking, user, then partner
    // offer manager.
    return new TripPresenter(
        tripSearchManagerProvider.get(),
        tripOfferManagerProvider.get(),
        bookingManagerProvider.get(),
        userManagerProvider.get(),
        partnerOfferManagerProvider.get());
  }

  public static TripPresenter_Factory create(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<TripOfferManager> tripOfferManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider) {
    return new TripPresenter_Factory(
        tripSearchManagerProvider,
        tripOfferManagerProvider,
        bookingManagerProvider,
        userManagerProvider,
        partnerOfferManagerProvider);
  }

  /**
   * No providers are involved, so the managers are used exactly as passed in.
   */
  public static TripPresenter newTripPresenter(
      TripSearchManager tripSearchManager,
      TripOfferManager tripOfferManager,
      BookingManager bookingManager,
      UserManager myUserManager,
      PartnerOfferManager partnerOfferManager) {
    return new TripPresenter(
        tripSearchManager, tripOfferManager, bookingManager, myUserManager, partnerOfferManager);
  }
}
