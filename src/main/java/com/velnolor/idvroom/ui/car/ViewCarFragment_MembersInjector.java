/*
 * Sets a ViewCarFragment's presenter field for Dagger. injectMembers takes the value from the
 * provider stored at construction, and the static injectPresenter assigns a presenter handed in by
 * the caller.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewCarFragment_MembersInjector implements MembersInjector<ViewCarFragment> {
  private final Provider<ViewCarPresenter> presenterProvider;

  public ViewCarFragment_MembersInjector(Provider<ViewCarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewCarFragment> create(
      Provider<ViewCarPresenter> presenterProvider) {
    return new ViewCarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewCarFragment instance) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Overwrites the field without asking any provider.
   */
  public static void injectPresenter(ViewCarFragment instance, ViewCarPresenter presenter) {
    instance.presenter = presenter;
  }
}
