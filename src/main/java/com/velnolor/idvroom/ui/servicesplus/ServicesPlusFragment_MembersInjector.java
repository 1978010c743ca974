/*
 * Dagger injector that fills a ServicesPlusFragment's presenter field. injectMembers takes a value
 * from the provider on each call and hands it to the static injectPresenter, which writes the
 * field directly, so the field must be visible from this package.
 */
package com.velnolor.idvroom.ui.servicesplus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesPlusFragment_MembersInjector implements MembersInjector<ServicesPlusFragment> {
  private final Provider<ServicesPlusPresenter> presenterProvider;

  public ServicesPlusFragment_MembersInjector(Provider<ServicesPlusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServicesPlusFragment> create(
      Provider<ServicesPlusPresenter> presenterProvider) {
    return new ServicesPlusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServicesPlusFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ServicesPlusFragment instance, ServicesPlusPresenter presenter) {
    instance.presenter = presenter;
  }
}
