/*
 * Sets the presenter field of a ThreadMessagesFragment. injectMembers asks the single provider for
 * a ThreadMessagesPresenter on each call and assigns it; there is no base-class step as in the
 * activity injectors.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ThreadMessagesFragment_MembersInjector implements MembersInjector<ThreadMessagesFragment> {
  private final Provider<ThreadMessagesPresenter> presenterProvider;

  public ThreadMessagesFragment_MembersInjector(
      Provider<ThreadMessagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThreadMessagesFragment> create(
      Provider<ThreadMessagesPresenter> presenterProvider) {
    return new ThreadMessagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThreadMessagesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A null instance throws NullPointerException on the assignment; the field is overwritten on
   * every injection.
   */
  public static void injectPresenter(ThreadMessagesFragment instance,
      ThreadMessagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
