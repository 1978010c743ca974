/*
 * Fills a HomeFragment's presenter and feature manager fields from two providers. Each
 * injectMembers call takes one value from each provider, presenter first, and writes the
 * package-private fields directly.
 */
package com.velnolor.idvroom.ui.home;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> presenterProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> presenterProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value that is not a HomePresenter fails with a
   * ClassCastException.
   */
  public static void injectPresenter(HomeFragment instance, Object presenter) {
    instance.presenter = (HomePresenter) presenter;
  }

  public static void injectFeatureManager(HomeFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
