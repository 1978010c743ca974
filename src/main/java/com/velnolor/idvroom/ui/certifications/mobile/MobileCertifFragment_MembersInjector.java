/*
 * Fills the presenter field of a MobileCertifFragment that already exists, through Dagger field
 * injection: injectMembers draws one MobileCertifPresenter from the provider and passes it to
 * injectPresenter.
 */
package com.velnolor.idvroom.ui.certifications.mobile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MobileCertifFragment_MembersInjector implements MembersInjector<MobileCertifFragment> {
  private final Provider<MobileCertifPresenter> presenterProvider;

  public MobileCertifFragment_MembersInjector(Provider<MobileCertifPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileCertifFragment> create(
      Provider<MobileCertifPresenter> presenterProvider) {
    return new MobileCertifFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobileCertifFragment instance) {
    // The provider is queried on every injection, so injecting the same fragment twice can swap in
    // a different presenter instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MobileCertifFragment instance,
      MobileCertifPresenter presenter) {
    instance.presenter = presenter;
  }
}
