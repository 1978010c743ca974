/*
 * Builds CommunityDetailsPresenter instances for Dagger from two providers: one for a
 * CommunityManager and one for an AnalyticsService. get() hands both stored providers to the
 * static provideInstance, which reads each once and passes the values to the constructor. create
 * only wraps the providers, and newCommunityDetailsPresenter is the direct path when both
 * dependencies are already available.
 */
package com.velnolor.idvroom.ui.communities.details;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CommunityManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class CommunityDetailsPresenter_Factory implements Factory<CommunityDetailsPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommunityDetailsPresenter_Factory(Provider<CommunityManager> communityManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.communityManagerProvider = communityManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CommunityDetailsPresenter get() {
    return provideInstance(communityManagerProvider, analyticsServiceProvider);
  }

  public static CommunityDetailsPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The manager goes first and the analytics service second, matching the constructor's
    // parameter order. Every call yields a new presenter, while whether the dependency instances
    // are shared follows each provider's own scoping.
    return new CommunityDetailsPresenter(communityManagerProvider.get(),
        analyticsServiceProvider.get());
  }

  public static CommunityDetailsPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommunityDetailsPresenter_Factory(communityManagerProvider, analyticsServiceProvider);
  }

  public static CommunityDetailsPresenter newCommunityDetailsPresenter(
      CommunityManager communityManager, AnalyticsService analyticsService) {
    return new CommunityDetailsPresenter(communityManager, analyticsService);
  }
}
