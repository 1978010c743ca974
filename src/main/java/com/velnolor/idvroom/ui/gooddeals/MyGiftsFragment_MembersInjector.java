/*
 * Fills the presenter field of an existing MyGiftsFragment, pulling a presenter from the supplied
 * provider whenever injectMembers runs.
 */
package com.velnolor.idvroom.ui.gooddeals;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyGiftsFragment_MembersInjector implements MembersInjector<MyGiftsFragment> {
  private final Provider<MyGiftsPresenter> presenterProvider;

  public MyGiftsFragment_MembersInjector(Provider<MyGiftsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyGiftsFragment> create(
      Provider<MyGiftsPresenter> presenterProvider) {
    return new MyGiftsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyGiftsFragment instance) {
    // A new get() on every call, so presenter sharing depends on the provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyGiftsFragment instance, MyGiftsPresenter presenter) {
    // Direct assignment, so the field must be package-visible.
    instance.presenter = presenter;
  }
}
