/*
 * Builds JoinCommunityPresenter objects for Dagger, each from a CommunityManager. The factory
 * keeps only a provider, so the manager is fetched when get runs, not when the factory is created.
 * newJoinCommunityPresenter skips the provider for callers already holding a manager.
 */
package com.velnolor.idvroom.ui.communities.join;

import com.velnolor.idvroom.data.CommunityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinCommunityPresenter_Factory implements Factory<JoinCommunityPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  public JoinCommunityPresenter_Factory(Provider<CommunityManager> communityManagerProvider) {
    this.communityManagerProvider = communityManagerProvider;
  }

  @Override
  public JoinCommunityPresenter get() {
    return provideInstance(communityManagerProvider);
  }

  public static JoinCommunityPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider) {
    // Each call asks the provider again and constructs a fresh presenter; this factory itself
    // caches nothing.
    return new JoinCommunityPresenter(communityManagerProvider.get());
  }

  public static JoinCommunityPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider) {
    return new JoinCommunityPresenter_Factory(communityManagerProvider);
  }

  public static JoinCommunityPresenter newJoinCommunityPresenter(
      CommunityManager communityManager) {
    return new JoinCommunityPresenter(communityManager);
  }
}
