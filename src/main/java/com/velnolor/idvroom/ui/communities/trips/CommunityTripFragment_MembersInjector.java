/*
 * Hands a CommunityTripFragment its presenter under Dagger's MembersInjector contract; a provider
 * is wrapped once, and injectMembers assigns one presenter from it to each fragment passed in.
 */
package com.velnolor.idvroom.ui.communities.trips;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityTripFragment_MembersInjector
    implements MembersInjector<CommunityTripFragment> {
  private final Provider<CommunityTripPresenter> presenterProvider;

  public CommunityTripFragment_MembersInjector(Provider<CommunityTripPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityTripFragment> create(
      Provider<CommunityTripPresenter> presenterProvider) {
    return new CommunityTripFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityTripFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunityTripFragment instance,
      CommunityTripPresenter presenter) {
    // This is a direct field write, so the fragment's presenter field needs package or wider
    // access.
    instance.presenter = presenter;
  }
}
