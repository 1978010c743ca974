/*
 * Fills the presenter field of an existing AddFavoritePlaceFragment, taking a presenter from the
 * supplied provider each time injectMembers runs.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddFavoritePlaceFragment_MembersInjector implements MembersInjector<AddFavoritePlaceFragment> {
  private final Provider<AddFavoritePlacePresenter> presenterProvider;

  public AddFavoritePlaceFragment_MembersInjector(
      Provider<AddFavoritePlacePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFavoritePlaceFragment> create(
      Provider<AddFavoritePlacePresenter> presenterProvider) {
    return new AddFavoritePlaceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddFavoritePlaceFragment instance) {
    // Each call asks the provider again, so whether two fragments share one presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddFavoritePlaceFragment instance,
      AddFavoritePlacePresenter presenter) {
    // The write is a direct field assignment, so the fragment's presenter field must be visible
    // within this package.
    instance.presenter = presenter;
  }
}
