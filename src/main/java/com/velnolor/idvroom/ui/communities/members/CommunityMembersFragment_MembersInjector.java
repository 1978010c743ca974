/*
 * Hands a CommunityMembersFragment its presenter under Dagger's MembersInjector contract; the
 * injector is built once around a provider, and injectMembers is then run on each fragment.
 */
package com.velnolor.idvroom.ui.communities.members;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityMembersFragment_MembersInjector
    implements MembersInjector<CommunityMembersFragment> {
  private final Provider<CommunityMembersPresenter> presenterProvider;

  public CommunityMembersFragment_MembersInjector(
      Provider<CommunityMembersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityMembersFragment> create(
      Provider<CommunityMembersPresenter> presenterProvider) {
    return new CommunityMembersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityMembersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunityMembersFragment instance,
      CommunityMembersPresenter presenter) {
    // This is a plain field assignment, so the fragment's presenter field must be visible to this
    // package rather than private.
    instance.presenter = presenter;
  }
}
