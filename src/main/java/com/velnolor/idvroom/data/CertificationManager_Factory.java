package com.velnolor.idvroom.data;

import android.support.v4.uq;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

/**
 * Builds a CertificationManager from its two providers; each get() creates a new instance.
 */
public final class CertificationManager_Factory implements Factory<CertificationManager> {
  private final uq<ApiInterface> apiServiceProvider;

  private final uq<UserManager> userManagerProvider;

  public CertificationManager_Factory(
      uq<ApiInterface> apiServiceProvider, uq<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CertificationManager get() {
    return provideInstance(apiServiceProvider, userManagerProvider);
  }

  public static CertificationManager provideInstance(
      uq<ApiInterface> apiServiceProvider, uq<UserManager> userManagerProvider) {
    // Each instance has its own certification list cache.
    return new CertificationManager(apiServiceProvider.get(), userManagerProvider.get());
  }

  public static CertificationManager_Factory create(
      uq<ApiInterface> apiServiceProvider, uq<UserManager> userManagerProvider) {
    return new CertificationManager_Factory(apiServiceProvider, userManagerProvider);
  }

  /**
   * Builds directly from instances, without providers.
   */
  public static CertificationManager newCertificationManager(
      ApiInterface apiService, UserManager userManager) {
    return new CertificationManager(apiService, userManager);
  }
}
