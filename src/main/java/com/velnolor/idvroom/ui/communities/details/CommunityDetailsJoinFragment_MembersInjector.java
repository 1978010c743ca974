/*
 * Sets the presenter field on an existing CommunityDetailsJoinFragment for Dagger: injectMembers
 * fetches a CommunityDetailsJoinPresenter from the provider and injectPresenter writes it,
 * touching no other field.
 */
package com.velnolor.idvroom.ui.communities.details;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommunityDetailsJoinFragment_MembersInjector implements MembersInjector<CommunityDetailsJoinFragment> {
  private final Provider<CommunityDetailsJoinPresenter> presenterProvider;

  public CommunityDetailsJoinFragment_MembersInjector(
      Provider<CommunityDetailsJoinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityDetailsJoinFragment> create(
      Provider<CommunityDetailsJoinPresenter> presenterProvider) {
    return new CommunityDetailsJoinFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityDetailsJoinFragment instance) {
    // Each call asks the provider again, so the fragment gets whatever instance the provider
    // supplies, shared or new, and any previous presenter is replaced.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunityDetailsJoinFragment instance,
      CommunityDetailsJoinPresenter presenter) {
    instance.presenter = presenter;
  }
}
