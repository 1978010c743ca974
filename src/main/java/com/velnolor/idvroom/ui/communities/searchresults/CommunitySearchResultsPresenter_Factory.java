/*
 * Creates CommunitySearchResultsPresenter objects for Dagger, each wrapping a CommunityManager.
 * get funnels into provideInstance, which resolves the manager from the provider on demand.
 * newCommunitySearchResultsPresenter builds directly from a manager the caller supplies, bypassing
 * any provider.
 */
package com.velnolor.idvroom.ui.communities.searchresults;

import com.velnolor.idvroom.data.CommunityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunitySearchResultsPresenter_Factory implements Factory<CommunitySearchResultsPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  public CommunitySearchResultsPresenter_Factory(
      Provider<CommunityManager> communityManagerProvider) {
    this.communityManagerProvider = communityManagerProvider;
  }

  @Override
  public CommunitySearchResultsPresenter get() {
    // Routing through the static method keeps one construction path for both instance and static
    // callers.
    return provideInstance(communityManagerProvider);
  }

  public static CommunitySearchResultsPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider) {
    // No presenter is cached here; each request constructs a new one.
    return new CommunitySearchResultsPresenter(communityManagerProvider.get());
  }

  public static CommunitySearchResultsPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider) {
    return new CommunitySearchResultsPresenter_Factory(communityManagerProvider);
  }

  public static CommunitySearchResultsPresenter newCommunitySearchResultsPresenter(
      CommunityManager communityManager) {
    return new CommunitySearchResultsPresenter(communityManager);
  }
}
