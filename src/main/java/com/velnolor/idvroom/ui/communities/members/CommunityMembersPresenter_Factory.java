/*
 * Builds CommunityMembersPresenter objects for Dagger from a CommunityManager. get and
 * provideInstance resolve the manager through the stored provider at the moment a presenter is
 * wanted, while newCommunityMembersPresenter takes a manager directly.
 */
package com.velnolor.idvroom.ui.communities.members;

import com.velnolor.idvroom.data.CommunityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityMembersPresenter_Factory implements Factory<CommunityMembersPresenter> {
  private final Provider<CommunityManager> communityManagerProvider;

  public CommunityMembersPresenter_Factory(Provider<CommunityManager> communityManagerProvider) {
    this.communityManagerProvider = communityManagerProvider;
  }

  @Override
  public CommunityMembersPresenter get() {
    // Delegates to the static path so instance and static callers construct presenters the same
    // way.
    return provideInstance(communityManagerProvider);
  }

  public static CommunityMembersPresenter provideInstance(
      Provider<CommunityManager> communityManagerProvider) {
    // Nothing is cached here: each call yields a new presenter, even when the manager is shared.
    return new CommunityMembersPresenter(communityManagerProvider.get());
  }

  public static CommunityMembersPresenter_Factory create(
      Provider<CommunityManager> communityManagerProvider) {
    return new CommunityMembersPresenter_Factory(communityManagerProvider);
  }

  public static CommunityMembersPresenter newCommunityMembersPresenter(
      CommunityManager communityManager) {
    return new CommunityMembersPresenter(communityManager);
  }
}
