/*
 * Makes CommunityDetailsJoinPresenter instances for Dagger from an AnalyticsService provider.
 * get() delegates to the static provideInstance, which reads the provider and calls the
 * constructor. create wraps a provider in a new factory, and newCommunityDetailsJoinPresenter
 * constructs from a service the caller already holds.
 */
package com.velnolor.idvroom.ui.communities.details;

import javax.inject.Provider;

import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class CommunityDetailsJoinPresenter_Factory implements Factory<CommunityDetailsJoinPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CommunityDetailsJoinPresenter_Factory(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CommunityDetailsJoinPresenter get() {
    return provideInstance(analyticsServiceProvider);
  }

  public static CommunityDetailsJoinPresenter provideInstance(
      Provider<AnalyticsService> analyticsServiceProvider) {
    // The provider is read once per presenter, and the factory keeps no instance, so each get()
    // returns a separate object.
    return new CommunityDetailsJoinPresenter(analyticsServiceProvider.get());
  }

  public static CommunityDetailsJoinPresenter_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CommunityDetailsJoinPresenter_Factory(analyticsServiceProvider);
  }

  public static CommunityDetailsJoinPresenter newCommunityDetailsJoinPresenter(
      AnalyticsService analyticsService) {
    return new CommunityDetailsJoinPresenter(analyticsService);
  }
}
