/*
 * Sets the presenter field of a SendTripMessageFragment. Unlike the activity injectors, nothing is
 * routed to a base-class injector; injectMembers only asks the provider for a
 * SendTripMessagePresenter and assigns it.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SendTripMessageFragment_MembersInjector implements MembersInjector<SendTripMessageFragment> {
  private final Provider<SendTripMessagePresenter> presenterProvider;

  public SendTripMessageFragment_MembersInjector(
      Provider<SendTripMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendTripMessageFragment> create(
      Provider<SendTripMessagePresenter> presenterProvider) {
    return new SendTripMessageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendTripMessageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A null instance throws NullPointerException on the assignment; a null presenter is stored as
   * is.
   */
  public static void injectPresenter(SendTripMessageFragment instance,
      SendTripMessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
