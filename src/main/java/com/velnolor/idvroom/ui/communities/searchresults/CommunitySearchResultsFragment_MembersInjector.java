/*
 * Hands a CommunitySearchResultsFragment its presenter under Dagger's MembersInjector contract.
 * create and the constructor are interchangeable ways to wrap the provider; injectMembers then
 * fetches one presenter per fragment and assigns it.
 */
package com.velnolor.idvroom.ui.communities.searchresults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunitySearchResultsFragment_MembersInjector
    implements MembersInjector<CommunitySearchResultsFragment> {
  private final Provider<CommunitySearchResultsPresenter> presenterProvider;

  public CommunitySearchResultsFragment_MembersInjector(
      Provider<CommunitySearchResultsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunitySearchResultsFragment> create(
      Provider<CommunitySearchResultsPresenter> presenterProvider) {
    return new CommunitySearchResultsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunitySearchResultsFragment instance) {
    // A fragment injected twice triggers a second get call, which may replace its presenter with
    // another object.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunitySearchResultsFragment instance,
      CommunitySearchResultsPresenter presenter) {
    instance.presenter = presenter;
  }
}
