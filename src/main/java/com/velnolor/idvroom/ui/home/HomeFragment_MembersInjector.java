package com.velnolor.idvroom.ui.home;

import android.support.v4.uq;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

/**
 * Sets the presenter and feature manager fields on HomeFragment from their providers.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final uq<HomePresenter> presenterProvider;

  private final uq<FeatureManager> featureManagerProvider;

  public HomeFragment_MembersInjector(
      uq<HomePresenter> presenterProvider,
      uq<FeatureManager> featureManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      uq<HomePresenter> presenterProvider,
      uq<FeatureManager> featureManagerProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call takes a fresh value from its provider when members are injected.
    injectPresenter(instance, presenterProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so a value of another type fails here with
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
