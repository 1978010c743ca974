/*
 * Dagger factory for TripSearchManager. Each time get() runs, it resolves four providers (Realm
 * service, geocoder API, trip search API and local database service) and passes them to the
 * constructor in that order through provideInstance. create() wraps the providers into a factory,
 * and newTripSearchManager builds from values the caller already has.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.local.LocalDatabaseService;
import com.velnolor.idvroom.data.local.realm.RealmService;
import com.velnolor.idvroom.data.remote.geocoder.GeocoderApiInterface;
import com.velnolor.idvroom.data.remote.tripsearch.TripSearchApi;

import dagger.internal.Factory;

public final class TripSearchManager_Factory implements Factory<TripSearchManager> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<GeocoderApiInterface> geocoderApiServiceProvider;

  private final Provider<TripSearchApi> tripSearchApiProvider;

  private final Provider<LocalDatabaseService> localDatabaseServiceProvider;

  public TripSearchManager_Factory(
      Provider<RealmService> realmServiceProvider,
      Provider<GeocoderApiInterface> geocoderApiServiceProvider,
      Provider<TripSearchApi> tripSearchApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.geocoderApiServiceProvider = geocoderApiServiceProvider;
    this.tripSearchApiProvider = tripSearchApiProvider;
    this.localDatabaseServiceProvider = localDatabaseServiceProvider;
  }

  @Override
  public TripSearchManager get() {
    // Every get() yields a new TripSearchManager with its own empty geocoder cache, unless the
    // component keeps the result.
    return provideInstance(
        realmServiceProvider,
        geocoderApiServiceProvider,
        tripSearchApiProvider,
        localDatabaseServiceProvider);
  }

  public static TripSearchManager provideInstance(
      Provider<RealmService> realmServiceProvider,
      Provider<GeocoderApiInterface> geocoderApiServiceProvider,
      Provider<TripSearchApi> tripSearchApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    // Providers are resolved in argument order, so a provider that throws stops construction
    // before later providers are asked.
    return new TripSearchManager(
        realmServiceProvider.get(),
        geocoderApiServiceProvider.get(),
        tripSearchApiProvider.get(),
        localDatabaseServiceProvider.get());
  }

  public static TripSearchManager_Factory create(
      Provider<RealmService> realmServiceProvider,
      Provider<GeocoderApiInterface> geocoderApiServiceProvider,
      Provider<TripSearchApi> tripSearchApiProvider,
      Provider<LocalDatabaseService> localDatabaseServiceProvider) {
    return new TripSearchManager_Factory(
        realmServiceProvider,
        geocoderApiServiceProvider,
        tripSearchApiProvider,
        localDatabaseServiceProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the four dependencies.
   */
  public static TripSearchManager newTripSearchManager(RealmService realmService,
      GeocoderApiInterface geocoderApiService, TripSearchApi tripSearchApi,
      LocalDatabaseService localDatabaseService) {
    return new TripSearchManager(realmService, geocoderApiService, tripSearchApi, localDatabaseService);
  }
}
