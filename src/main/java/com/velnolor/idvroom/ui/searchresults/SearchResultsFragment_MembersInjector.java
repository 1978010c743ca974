/*
 * Hands a SearchResultsFragment its SearchResultsPresenter for Dagger. injectMembers fetches the
 * presenter from the stored provider and sets it with the static injectPresenter, which other code
 * may also call with a presenter of its own.
 */
package com.velnolor.idvroom.ui.searchresults;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<SearchResultsPresenter> presenterProvider;

  public SearchResultsFragment_MembersInjector(
      Provider<SearchResultsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<SearchResultsPresenter> presenterProvider) {
    return new SearchResultsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SearchResultsFragment instance, SearchResultsPresenter presenter) {
    // The field is written directly from this package, so it must not be private.
    instance.presenter = presenter;
  }
}
