/*
 * Hands a MyCommunitiesFragment its presenter under Dagger's MembersInjector contract. create
 * wraps a provider, and each injectMembers call pulls one presenter from it and stores it on the
 * fragment.
 */
package com.velnolor.idvroom.ui.communities.mycommunitites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCommunitiesFragment_MembersInjector
    implements MembersInjector<MyCommunitiesFragment> {
  private final Provider<MyCommunitiesPresenter> presenterProvider;

  public MyCommunitiesFragment_MembersInjector(
      Provider<MyCommunitiesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyCommunitiesFragment> create(
      Provider<MyCommunitiesPresenter> presenterProvider) {
    return new MyCommunitiesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyCommunitiesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyCommunitiesFragment instance,
      MyCommunitiesPresenter presenter) {
    // The fragment's presenter field must be non-private for this same-package assignment to
    // compile.
    instance.presenter = presenter;
  }
}
