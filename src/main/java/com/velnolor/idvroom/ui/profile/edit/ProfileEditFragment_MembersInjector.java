/*
 * Fills a ProfileEditFragment's presenter and featureManager fields. injectMembers asks the
 * presenter provider first and the FeatureManager provider second, assigning each through its own
 * static setter. No base-class injector is involved.
 */
package com.velnolor.idvroom.ui.profile.edit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FeatureManager;

import dagger.MembersInjector;

public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
  private final Provider<ProfileEditPresenter> presenterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ProfileEditFragment_MembersInjector(Provider<ProfileEditPresenter> presenterProvider, Provider<FeatureManager> featureManagerProvider) {  
    this.presenterProvider = presenterProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ProfileEditFragment> create(Provider<ProfileEditPresenter> presenterProvider, Provider<FeatureManager> featureManagerProvider) {  
    return new ProfileEditFragment_MembersInjector(presenterProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(ProfileEditFragment instance) {  
    // If the FeatureManager provider throws, the presenter has already been set, so the fragment
    // is left half-injected.
    injectPresenter(instance, presenterProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectPresenter(ProfileEditFragment instance, ProfileEditPresenter presenter) {  
    instance.presenter = presenter;
  }

  /**
   * Static like injectPresenter, so either field can be set on its own.
   */
  public static void injectFeatureManager(ProfileEditFragment instance,
      FeatureManager featureManager) {  
    instance.featureManager = featureManager;
  }
}
