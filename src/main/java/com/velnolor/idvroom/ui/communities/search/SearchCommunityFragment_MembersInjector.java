/*
 * Hands a SearchCommunityFragment its presenter under Dagger's MembersInjector contract; the
 * injector wraps a provider once, and injectMembers sets the field on each fragment it is given.
 */
package com.velnolor.idvroom.ui.communities.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCommunityFragment_MembersInjector
    implements MembersInjector<SearchCommunityFragment> {
  private final Provider<SearchCommunityPresenter> presenterProvider;

  public SearchCommunityFragment_MembersInjector(
      Provider<SearchCommunityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchCommunityFragment> create(
      Provider<SearchCommunityPresenter> presenterProvider) {
    return new SearchCommunityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchCommunityFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can assign it without building an injector.
   */
  public static void injectPresenter(SearchCommunityFragment instance,
      SearchCommunityPresenter presenter) {
    instance.presenter = presenter;
  }
}
