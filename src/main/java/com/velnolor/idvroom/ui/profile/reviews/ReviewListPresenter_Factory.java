/*
 * Builds ReviewListPresenter instances for Dagger around a UserManager. get() hands the stored
 * provider to provideInstance, which resolves a UserManager and calls the constructor. create
 * wraps a provider in a new factory, and newReviewListPresenter takes a UserManager that is
 * already resolved.
 */
package com.velnolor.idvroom.ui.profile.reviews;

import javax.inject.Provider;

import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class ReviewListPresenter_Factory implements Factory<ReviewListPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public ReviewListPresenter_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ReviewListPresenter get() {
    return provideInstance(userManagerProvider);
  }

  public static ReviewListPresenter provideInstance(Provider<UserManager> userManagerProvider) {
    // Each call builds a new presenter. Whether the UserManager is shared depends on how its
    // provider is bound.
    return new ReviewListPresenter(userManagerProvider.get());
  }

  public static ReviewListPresenter_Factory create(Provider<UserManager> userManagerProvider) {
    return new ReviewListPresenter_Factory(userManagerProvider);
  }

  public static ReviewListPresenter newReviewListPresenter(UserManager userManager) {
    return new ReviewListPresenter(userManager);
  }
}
