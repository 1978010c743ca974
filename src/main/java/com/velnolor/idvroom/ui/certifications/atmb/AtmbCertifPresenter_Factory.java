/*
 * Builds AtmbCertifPresenter objects for Dagger from two stored providers, one for a
 * CertificationManager and one for a ConfigManager. get hands off to the static provideInstance,
 * which fetches one value from each provider per call and passes both to the constructor.
 * newAtmbCertifPresenter takes both managers directly from the caller and uses no providers.
 */
package com.velnolor.idvroom.ui.certifications.atmb;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CertificationManager;
import com.velnolor.idvroom.data.ConfigManager;

import dagger.internal.Factory;

public final class AtmbCertifPresenter_Factory implements Factory<AtmbCertifPresenter> {
  private final Provider<CertificationManager> certificationManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public AtmbCertifPresenter_Factory(
      Provider<CertificationManager> certificationManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.certificationManagerProvider = certificationManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AtmbCertifPresenter get() {
    return provideInstance(certificationManagerProvider, configManagerProvider);
  }

  public static AtmbCertifPresenter provideInstance(
      Provider<CertificationManager> certificationManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    // Java evaluates the arguments left to right, so the certification manager is fetched before
    // the config manager. If the first provider throws, the second is never asked and no presenter
    // is created.
    return new AtmbCertifPresenter(certificationManagerProvider.get(), configManagerProvider.get());
  }

  public static AtmbCertifPresenter_Factory create(
      Provider<CertificationManager> certificationManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    // Stores both providers without calling them. Their order must match the constructor's
    // parameter order.
    return new AtmbCertifPresenter_Factory(certificationManagerProvider, configManagerProvider);
  }

  /**
   * Proxies {@link AtmbCertifPresenter#AtmbCertifPresenter(CertificationManager, ConfigManager)}.
   */
  public static AtmbCertifPresenter newAtmbCertifPresenter(
      CertificationManager certificationManager, ConfigManager configManager) {
    return new AtmbCertifPresenter(certificationManager, configManager);
  }
}
