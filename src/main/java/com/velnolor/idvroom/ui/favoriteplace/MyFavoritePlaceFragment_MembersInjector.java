/*
 * Fills the presenter field of an existing MyFavoritePlaceFragment, taking a presenter from the
 * supplied provider each time injectMembers runs.
 */
package com.velnolor.idvroom.ui.favoriteplace;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyFavoritePlaceFragment_MembersInjector implements MembersInjector<MyFavoritePlaceFragment> {
  private final Provider<MyFavoritePlacePresenter> presenterProvider;

  public MyFavoritePlaceFragment_MembersInjector(
      Provider<MyFavoritePlacePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFavoritePlaceFragment> create(
      Provider<MyFavoritePlacePresenter> presenterProvider) {
    return new MyFavoritePlaceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFavoritePlaceFragment instance) {
    // Each call asks the provider again, so presenter sharing between fragments depends on the
    // provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyFavoritePlaceFragment instance,
      MyFavoritePlacePresenter presenter) {
    // Direct field assignment, so the fragment's presenter field must be visible within this
    // package.
    instance.presenter = presenter;
  }
}
