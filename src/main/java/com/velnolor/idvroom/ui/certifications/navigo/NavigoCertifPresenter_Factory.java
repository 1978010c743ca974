/*
 * Supplies NavigoCertifPresenter instances to Dagger from a single CertificationManager provider.
 * get() calls the static provideInstance, which reads the provider and constructs a new presenter.
 * create builds the factory around a provider, and newNavigoCertifPresenter constructs directly
 * from a manager already in hand.
 */
package com.velnolor.idvroom.ui.certifications.navigo;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CertificationManager;

import dagger.internal.Factory;

public final class NavigoCertifPresenter_Factory implements Factory<NavigoCertifPresenter> {
  private final Provider<CertificationManager> certificationManagerProvider;

  public NavigoCertifPresenter_Factory(
      Provider<CertificationManager> certificationManagerProvider) {
    this.certificationManagerProvider = certificationManagerProvider;
  }

  @Override
  public NavigoCertifPresenter get() {
    return provideInstance(certificationManagerProvider);
  }

  public static NavigoCertifPresenter provideInstance(
      Provider<CertificationManager> certificationManagerProvider) {
    // The provider is read on every call, so whether presenters share one CertificationManager
    // depends on the provider passed to create.
    return new NavigoCertifPresenter(certificationManagerProvider.get());
  }

  public static NavigoCertifPresenter_Factory create(
      Provider<CertificationManager> certificationManagerProvider) {
    return new NavigoCertifPresenter_Factory(certificationManagerProvider);
  }

  public static NavigoCertifPresenter newNavigoCertifPresenter(
      CertificationManager certificationManager) {
    return new NavigoCertifPresenter(certificationManager);
  }
}
