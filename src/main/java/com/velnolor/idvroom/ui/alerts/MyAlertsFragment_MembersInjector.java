/*
 * Puts a presenter into the `presenter` field of a MyAlertsFragment, acting as the Dagger members
 * injector for that fragment. Each injectMembers call asks the provider for a value, so the
 * binding behind that provider decides whether the fragment gets a new presenter or a shared one.
 */
package com.velnolor.idvroom.ui.alerts;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyAlertsFragment_MembersInjector implements MembersInjector<MyAlertsFragment> {
  private final Provider<MyAlertsPresenter> presenterProvider;

  public MyAlertsFragment_MembersInjector(Provider<MyAlertsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAlertsFragment> create(
      Provider<MyAlertsPresenter> presenterProvider) {
    return new MyAlertsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAlertsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyAlertsFragment instance, MyAlertsPresenter presenter) {
    // The field is written directly, so it must not be private and must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
