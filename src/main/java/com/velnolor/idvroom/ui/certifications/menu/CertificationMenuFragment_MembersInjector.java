/*
 * Sets a CertificationMenuFragment's presenter field for Dagger. injectMembers takes the value
 * from the provider kept since construction. The static injectPresenter assigns a presenter
 * supplied by the caller and does not use a provider.
 */
package com.velnolor.idvroom.ui.certifications.menu;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CertificationMenuFragment_MembersInjector implements MembersInjector<CertificationMenuFragment> {
  private final Provider<CertificationMenuPresenter> presenterProvider;

  public CertificationMenuFragment_MembersInjector(
      Provider<CertificationMenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificationMenuFragment> create(
      Provider<CertificationMenuPresenter> presenterProvider) {
    return new CertificationMenuFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CertificationMenuFragment instance) {
    // One provider call per injection, and the result replaces whatever presenter the fragment
    // held.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CertificationMenuFragment instance, CertificationMenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
