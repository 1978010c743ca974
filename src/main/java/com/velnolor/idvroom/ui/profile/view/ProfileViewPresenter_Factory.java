/*
 * Supplies ProfileViewPresenter objects to Dagger, each built around a UserManager. get() and
 * provideInstance resolve the UserManager through the provider held since construction. create
 * wraps a provider in a new factory, and newProfileViewPresenter uses a UserManager the caller
 * already has.
 */
package com.velnolor.idvroom.ui.profile.view;

import javax.inject.Provider;

import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class ProfileViewPresenter_Factory implements Factory<ProfileViewPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public ProfileViewPresenter_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ProfileViewPresenter get() {
    return provideInstance(userManagerProvider);
  }

  public static ProfileViewPresenter provideInstance(
      Provider<UserManager> userManagerProvider) {
    // The provider is asked on each call rather than once at construction, so every presenter gets
    // whatever the provider returns at that moment.
    return new ProfileViewPresenter(userManagerProvider.get());
  }

  public static ProfileViewPresenter_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new ProfileViewPresenter_Factory(userManagerProvider);
  }

  public static ProfileViewPresenter newProfileViewPresenter(UserManager userManager) {
    return new ProfileViewPresenter(userManager);
  }
}
