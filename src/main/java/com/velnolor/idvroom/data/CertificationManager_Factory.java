/*
 * Builds CertificationManager instances for Dagger from two providers, one for the API client and
 * one for the user manager. Each get() pulls both values and runs the constructor, which only
 * stores them.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class CertificationManager_Factory implements Factory<CertificationManager> {
  private final Provider<ApiInterface> apiServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  public CertificationManager_Factory(
      Provider<ApiInterface> apiServiceProvider, Provider<UserManager> userManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public CertificationManager get() {
    return provideInstance(apiServiceProvider, userManagerProvider);
  }

  public static CertificationManager provideInstance(
      Provider<ApiInterface> apiServiceProvider, Provider<UserManager> userManagerProvider) {
    // Creates a new CertificationManager on each call, so its in-memory certification list starts
    // empty each time.
    return new CertificationManager(apiServiceProvider.get(), userManagerProvider.get());
  }

  public static CertificationManager_Factory create(
      Provider<ApiInterface> apiServiceProvider, Provider<UserManager> userManagerProvider) {
    return new CertificationManager_Factory(apiServiceProvider, userManagerProvider);
  }

  /**
   * Performs the same construction from values already at hand, with no provider lookup.
   */
  public static CertificationManager newCertificationManager(
      ApiInterface apiService, UserManager userManager) {
    return new CertificationManager(apiService, userManager);
  }
}
