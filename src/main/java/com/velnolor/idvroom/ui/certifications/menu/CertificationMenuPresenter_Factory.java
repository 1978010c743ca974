/*
 * Creates CertificationMenuPresenter objects for Dagger from a stored CertificationManager
 * provider. get delegates to the static provideInstance, which pulls one CertificationManager per
 * call and passes it to the constructor, so each get yields a new presenter.
 * newCertificationMenuPresenter builds one from a manager the caller already has.
 */
package com.velnolor.idvroom.ui.certifications.menu;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CertificationManager;

import dagger.internal.Factory;

public final class CertificationMenuPresenter_Factory implements Factory<CertificationMenuPresenter> {
  private final Provider<CertificationManager> certificationManagerProvider;

  public CertificationMenuPresenter_Factory(
      Provider<CertificationManager> certificationManagerProvider) {
    this.certificationManagerProvider = certificationManagerProvider;
  }

  @Override
  public CertificationMenuPresenter get() {
    return provideInstance(certificationManagerProvider);
  }

  public static CertificationMenuPresenter provideInstance(
      Provider<CertificationManager> certificationManagerProvider) {
    // The provider is asked on every call, so two presenters share a CertificationManager only if
    // the provider returns the same one both times.
    return new CertificationMenuPresenter(certificationManagerProvider.get());
  }

  public static CertificationMenuPresenter_Factory create(
      Provider<CertificationManager> certificationManagerProvider) {
    // Only keeps the provider; no CertificationManager is requested until get runs.
    return new CertificationMenuPresenter_Factory(certificationManagerProvider);
  }

  /**
   * Proxies {@link CertificationMenuPresenter#CertificationMenuPresenter(CertificationManager)}.
   */
  public static CertificationMenuPresenter newCertificationMenuPresenter(
      CertificationManager certificationManager) {
    return new CertificationMenuPresenter(certificationManager);
  }
}
