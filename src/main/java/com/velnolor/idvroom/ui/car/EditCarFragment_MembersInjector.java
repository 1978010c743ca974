/*
 * Sets an EditCarFragment's presenter field for Dagger in one of two ways. injectMembers asks the
 * stored provider once per call. The static injectPresenter assigns a presenter the caller passes
 * in and never touches a provider.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EditCarFragment_MembersInjector implements MembersInjector<EditCarFragment> {
  private final Provider<EditCarPresenter> presenterProvider;

  public EditCarFragment_MembersInjector(Provider<EditCarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditCarFragment> create(
      Provider<EditCarPresenter> presenterProvider) {
    return new EditCarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditCarFragment instance) {
    // Replaces any presenter the fragment already had.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(EditCarFragment instance, EditCarPresenter presenter) {
    instance.presenter = presenter;
  }
}
