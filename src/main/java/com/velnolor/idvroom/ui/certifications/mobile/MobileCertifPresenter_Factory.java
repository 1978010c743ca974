/*
 * Supplies MobileCertifPresenter instances to Dagger from a CertificationManager provider and a
 * UserManager provider. get() hands both stored providers to the static provideInstance, which
 * reads each once and constructs the presenter. create only wraps the providers in a factory, and
 * newMobileCertifPresenter builds directly when both managers are already in hand.
 */
package com.velnolor.idvroom.ui.certifications.mobile;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CertificationManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class MobileCertifPresenter_Factory implements Factory<MobileCertifPresenter> {
  private final Provider<CertificationManager> certificationManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public MobileCertifPresenter_Factory(Provider<CertificationManager> certificationManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.certificationManagerProvider = certificationManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public MobileCertifPresenter get() {
    return provideInstance(certificationManagerProvider, userManagerProvider);
  }

  public static MobileCertifPresenter provideInstance(
      Provider<CertificationManager> certificationManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // The CertificationManager comes first and the UserManager second, matching the constructor;
    // every call produces a new presenter.
    return new MobileCertifPresenter(certificationManagerProvider.get(), userManagerProvider.get());
  }

  public static MobileCertifPresenter_Factory create(
      Provider<CertificationManager> certificationManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new MobileCertifPresenter_Factory(certificationManagerProvider, userManagerProvider);
  }

  public static MobileCertifPresenter newMobileCertifPresenter(
      CertificationManager certificationManager, UserManager userManager) {
    return new MobileCertifPresenter(certificationManager, userManager);
  }
}
