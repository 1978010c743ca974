/*
 * Produces SearchResultsPresenter instances for Dagger, each given a TripSearchManager and an
 * AnalyticsService. The factory stores a provider for each dependency, and get() hands both to
 * provideInstance, which resolves them and calls the constructor. create wraps the providers in a
 * new factory, and newSearchResultsPresenter takes dependencies that are already resolved.
 */
package com.velnolor.idvroom.ui.searchresults;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TripSearchManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class SearchResultsPresenter_Factory implements Factory<SearchResultsPresenter> {
  private final Provider<TripSearchManager> tripSearchManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SearchResultsPresenter_Factory(Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.tripSearchManagerProvider = tripSearchManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchResultsPresenter get() {
    return provideInstance(tripSearchManagerProvider, analyticsServiceProvider);
  }

  public static SearchResultsPresenter provideInstance(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The arguments follow the constructor's order: trip search manager, then analytics service.
    // Both providers are asked on every call, so each call returns a new presenter, and the
    // dependencies are shared only if their bindings make them so.
    return new SearchResultsPresenter(tripSearchManagerProvider.get(), analyticsServiceProvider.get());
  }

  public static SearchResultsPresenter_Factory create(
      Provider<TripSearchManager> tripSearchManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SearchResultsPresenter_Factory(tripSearchManagerProvider, analyticsServiceProvider);
  }

  public static SearchResultsPresenter newSearchResultsPresenter(
      TripSearchManager tripSearchManager, AnalyticsService analyticsService) {
    return new SearchResultsPresenter(tripSearchManager, analyticsService);
  }
}
