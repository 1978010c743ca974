/*
 * Injects a NavigoCertifPresenter into the presenter field of an already created
 * NavigoCertifFragment: injectMembers fetches the value from the provider and injectPresenter
 * assigns it.
 */
package com.velnolor.idvroom.ui.certifications.navigo;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NavigoCertifFragment_MembersInjector implements MembersInjector<NavigoCertifFragment> {
  private final Provider<NavigoCertifPresenter> presenterProvider;

  public NavigoCertifFragment_MembersInjector(Provider<NavigoCertifPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavigoCertifFragment> create(
      Provider<NavigoCertifPresenter> presenterProvider) {
    return new NavigoCertifFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavigoCertifFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NavigoCertifFragment instance,
      NavigoCertifPresenter presenter) {
    // Public and static, so a caller holding a presenter can set the field directly without going
    // through this injector's provider.
    instance.presenter = presenter;
  }
}
