/*
 * Fills the presenter field of a CommunityDetailsFragment after the fragment is created, as Dagger
 * field injection: injectMembers takes one CommunityDetailsPresenter from the provider, and
 * injectPresenter assigns it to the instance.
 */
package com.velnolor.idvroom.ui.communities.details;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CommunityDetailsFragment_MembersInjector implements MembersInjector<CommunityDetailsFragment> {
  private final Provider<CommunityDetailsPresenter> presenterProvider;

  public CommunityDetailsFragment_MembersInjector(
      Provider<CommunityDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityDetailsFragment> create(
      Provider<CommunityDetailsPresenter> presenterProvider) {
    return new CommunityDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunityDetailsFragment instance,
      CommunityDetailsPresenter presenter) {
    // Overwrites any presenter already set; a null instance throws NullPointerException, while a
    // null presenter is stored as is.
    instance.presenter = presenter;
  }
}
