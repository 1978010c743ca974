/*
 * Sets the presenter field of a ThreadsFragment: injectMembers asks the stored provider for a
 * ThreadsPresenter on each call and assigns it, with no base-class step.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ThreadsFragment_MembersInjector implements MembersInjector<ThreadsFragment> {
  private final Provider<ThreadsPresenter> presenterProvider;

  public ThreadsFragment_MembersInjector(Provider<ThreadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThreadsFragment> create(
      Provider<ThreadsPresenter> presenterProvider) {
    return new ThreadsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThreadsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A null instance throws NullPointerException on the assignment.
   */
  public static void injectPresenter(ThreadsFragment instance, ThreadsPresenter presenter) {
    instance.presenter = presenter;
  }
}
