/*
 * Injects a ProfileViewPresenter into a ProfileViewFragment for Dagger. injectMembers fetches a
 * presenter from the stored provider and passes it to the static injectMPresenter, which writes
 * the fragment's mPresenter field.
 */
package com.velnolor.idvroom.ui.profile.view;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProfileViewFragment_MembersInjector implements MembersInjector<ProfileViewFragment> {
  private final Provider<ProfileViewPresenter> mPresenterProvider;

  public ProfileViewFragment_MembersInjector(
      Provider<ProfileViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileViewFragment> create(
      Provider<ProfileViewPresenter> mPresenterProvider) {
    return new ProfileViewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileViewFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ProfileViewFragment instance, ProfileViewPresenter mPresenter) {
    // The field is written directly from this package, so it cannot be private. Calling this again
    // replaces any earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
