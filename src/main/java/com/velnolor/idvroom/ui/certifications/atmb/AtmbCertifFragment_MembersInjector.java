/*
 * Sets an AtmbCertifFragment's presenter field for Dagger. injectMembers asks the stored provider
 * once per call, while the static injectPresenter assigns a presenter given by the caller.
 */
package com.velnolor.idvroom.ui.certifications.atmb;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AtmbCertifFragment_MembersInjector implements MembersInjector<AtmbCertifFragment> {
  private final Provider<AtmbCertifPresenter> presenterProvider;

  public AtmbCertifFragment_MembersInjector(
      Provider<AtmbCertifPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AtmbCertifFragment> create(
      Provider<AtmbCertifPresenter> presenterProvider) {
    return new AtmbCertifFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AtmbCertifFragment instance) {
    // Any presenter the fragment held before this call is replaced.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AtmbCertifFragment instance, AtmbCertifPresenter presenter) {
    instance.presenter = presenter;
  }
}
