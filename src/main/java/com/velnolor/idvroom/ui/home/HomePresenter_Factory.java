/*
 * Builds HomePresenter instances for the dependency graph from eight providers, one per
 * constructor argument. create wraps the providers in a new factory, get passes them to
 * provideInstance, which asks each provider for its object and calls the presenter constructor.
 * newHomePresenter does the same from objects the caller already holds. Nothing is cached here, so
 * each get call makes a new HomePresenter and calls get once on every provider.
 */
package com.velnolor.idvroom.ui.home;

import javax.inject.Provider;

import com.velnolor.idvroom.data.BookingManager;
import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.data.FavoritePlaceManager;
import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.IDFlashManager;
import com.velnolor.idvroom.data.PartnerOfferManager;
import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.utils.ImeetAppSync;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Each provider field is stored at construction and read on every get call; none is
   * null-checked, so a null provider only fails with NullPointerException when get runs.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommunityManager> communityManagerProvider;

  private final Provider<PartnerOfferManager> partnerOfferManagerProvider;

  private final Provider<IDFlashManager> iDFlashManagerProvider;

  private final Provider<FavoritePlaceManager> favoritePlaceManagerProvider;

  private final Provider<BookingManager> bookingManagerProvider;

  private final Provider<TripSearchManager> tripSearchManagerProvider;

  private final Provider<ImeetAppSync> imeetAppSyncProvider;

  /**
   * The constructor only keeps the providers and never calls them, so no dependency is created
   * until get.
   */
  public HomePresenter_Factory(
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommunityManager> communityManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider,
      Provider<IDFlashManager> iDFlashManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<ImeetAppSync> imeetAppSyncProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.communityManagerProvider = communityManagerProvider;
    this.partnerOfferManagerProvider = partnerOfferManagerProvider;
    this.iDFlashManagerProvider = iDFlashManagerProvider;
    this.favoritePlaceManagerProvider = favoritePlaceManagerProvider;
    this.bookingManagerProvider = bookingManagerProvider;
    this.tripSearchManagerProvider = tripSearchManagerProvider;
    this.imeetAppSyncProvider = imeetAppSyncProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(
        featureManagerProvider,
        communityManagerProvider,
        partnerOfferManagerProvider,
        iDFlashManagerProvider,
        favoritePlaceManagerProvider,
        bookingManagerProvider,
        tripSearchManagerProvider,
        imeetAppSyncProvider);
  }

  public static HomePresenter provideInstance(
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommunityManager> communityManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider,
      Provider<IDFlashManager> iDFlashManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<ImeetAppSync> imeetAppSyncProvider) {
    // Argument order must match the HomePresenter constructor's parameter order; the providers are
    // called left to right, so one whose get throws stops the later ones from being called.
    return new HomePresenter(
        featureManagerProvider.get(),
        communityManagerProvider.get(),
        partnerOfferManagerProvider.get(),
        iDFlashManagerProvider.get(),
        favoritePlaceManagerProvider.get(),
        bookingManagerProvider.get(),
        tripSearchManagerProvider.get(),
        imeetAppSyncProvider.get());
  }

  /**
   * Returns a new factory on each call; two factories built from the same providers still each
   * produce new presenters.
   */
  public static HomePresenter_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommunityManager> communityManagerProvider,
      Provider<PartnerOfferManager> partnerOfferManagerProvider,
      Provider<IDFlashManager> iDFlashManagerProvider,
      Provider<FavoritePlaceManager> favoritePlaceManagerProvider,
      Provider<BookingManager> bookingManagerProvider,
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<ImeetAppSync> imeetAppSyncProvider) {
    return new HomePresenter_Factory(
        featureManagerProvider,
        communityManagerProvider,
        partnerOfferManagerProvider,
        iDFlashManagerProvider,
        favoritePlaceManagerProvider,
        bookingManagerProvider,
        tripSearchManagerProvider,
        imeetAppSyncProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the eight objects; the argument
   * order is the same as in provideInstance.
   */
  public static HomePresenter newHomePresenter(
      FeatureManager featureManager,
      CommunityManager communityManager,
      PartnerOfferManager partnerOfferManager,
      IDFlashManager iDFlashManager,
      FavoritePlaceManager favoritePlaceManager,
      BookingManager bookingManager,
      TripSearchManager tripSearchManager,
      ImeetAppSync imeetAppSync) {
    return new HomePresenter(
        featureManager,
        communityManager,
        partnerOfferManager,
        iDFlashManager,
        favoritePlaceManager,
        bookingManager,
        tripSearchManager,
        imeetAppSync);
  }
}
