/*
 * Creates SearchCommunityPresenter objects for Dagger from a CommunityManager. Holding a provider
 * rather than a manager delays fetching the manager until a presenter is requested.
 * newSearchCommunityPresenter covers callers who pass the manager in themselves.
 */
package com.velnolor.idvroom.ui.communities.search;

import com.velnolor.idvroom.data.CommunityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCommunityPresenter_Factory implements Factory<SearchCommunityPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  public SearchCommunityPresenter_Factory(Provider<CommunityManager> communityManagerProvider) {
    this.communityManagerProvider = communityManagerProvider;
  }

  @Override
  public SearchCommunityPresenter get() {
    return provideInstance(communityManagerProvider);
  }

  public static SearchCommunityPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider) {
    // Every call builds a fresh presenter; the provider decides whether the manager behind it is
    // new or reused.
    return new SearchCommunityPresenter(communityManagerProvider.get());
  }

  public static SearchCommunityPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider) {
    return new SearchCommunityPresenter_Factory(communityManagerProvider);
  }

  public static SearchCommunityPresenter newSearchCommunityPresenter(
      CommunityManager communityManager) {
    return new SearchCommunityPresenter(communityManager);
  }
}
