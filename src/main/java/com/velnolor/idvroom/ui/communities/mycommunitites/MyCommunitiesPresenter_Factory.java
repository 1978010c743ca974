/*
 * Supplies MyCommunitiesPresenter objects to Dagger, each constructed around a CommunityManager.
 * The manager is resolved from the stored provider only when get or provideInstance runs.
 * newMyCommunitiesPresenter is the provider-free path for a caller that already has a manager.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites;

import com.velnolor.idvroom.data.CommunityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommunitiesPresenter_Factory implements Factory<MyCommunitiesPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  public MyCommunitiesPresenter_Factory(Provider<CommunityManager> communityManagerProvider) {
    this.communityManagerProvider = communityManagerProvider;
  }

  @Override
  public MyCommunitiesPresenter get() {
    return provideInstance(communityManagerProvider);
  }

  public static MyCommunitiesPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider) {
    // Each call builds a new presenter; whether the CommunityManager is shared depends on what the
    // provider returns.
    return new MyCommunitiesPresenter(communityManagerProvider.get());
  }

  public static MyCommunitiesPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider) {
    return new MyCommunitiesPresenter_Factory(communityManagerProvider);
  }

  public static MyCommunitiesPresenter newMyCommunitiesPresenter(
      CommunityManager communityManager) {
    return new MyCommunitiesPresenter(communityManager);
  }
}
