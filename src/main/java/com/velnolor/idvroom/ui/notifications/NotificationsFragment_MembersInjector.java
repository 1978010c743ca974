/*
 * Assigns a NotificationsPresenter to an existing NotificationsFragment. The provider passed at
 * construction is asked in injectMembers, once per injected fragment, and injectPresenter does the
 * actual field write, so callers that already hold a presenter can use it without a provider.
 */
package com.velnolor.idvroom.ui.notifications;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsPresenter> presenterProvider;

  public NotificationsFragment_MembersInjector(
      Provider<NotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsPresenter> presenterProvider) {
    return new NotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationsFragment instance,
      NotificationsPresenter presenter) {
    // Overwrites whatever the field held before, so injecting the same fragment twice leaves it
    // with the second presenter.
    instance.presenter = presenter;
  }
}
