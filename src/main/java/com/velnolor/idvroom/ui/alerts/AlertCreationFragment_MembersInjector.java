/*
 * Dagger members injector for AlertCreationFragment: each injectMembers call takes a new value
 * from the presenter provider and assigns it to the fragment's presenter field.
 */
package com.velnolor.idvroom.ui.alerts;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AlertCreationFragment_MembersInjector implements MembersInjector<AlertCreationFragment> {
  private final Provider<AlertCreationPresenter> presenterProvider;

  public AlertCreationFragment_MembersInjector(Provider<AlertCreationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlertCreationFragment> create(
      Provider<AlertCreationPresenter> presenterProvider) {
    return new AlertCreationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlertCreationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AlertCreationFragment instance, AlertCreationPresenter presenter) {
    // Plain field assignment, so the presenter field must stay non-private and visible from this
    // package.
    instance.presenter = presenter;
  }
}
