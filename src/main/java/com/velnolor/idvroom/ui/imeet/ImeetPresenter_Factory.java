/*
 * Builds ImeetPresenter objects for Dagger. get() delegates to provideInstance, which resolves a
 * UserManager and an ImeetAppSync from the held providers on every call and passes them to the
 * presenter constructor in that order; newImeetPresenter does the same with values the caller
 * already has.
 */
package com.velnolor.idvroom.ui.imeet;

import javax.inject.Provider;

import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.utils.ImeetAppSync;

import dagger.internal.Factory;

public final class ImeetPresenter_Factory implements Factory<ImeetPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ImeetAppSync> imeetAppSyncProvider;

  public ImeetPresenter_Factory(Provider<UserManager> userManagerProvider,
      Provider<ImeetAppSync> imeetAppSyncProvider) {
    this.userManagerProvider = userManagerProvider;
    this.imeetAppSyncProvider = imeetAppSyncProvider;
  }

  @Override
  public ImeetPresenter get() {
    return provideInstance(userManagerProvider, imeetAppSyncProvider);
  }

  /**
   * Each call builds a fresh ImeetPresenter; whether its two arguments are shared between calls is
   * up to the providers passed in.
   */
  public static ImeetPresenter provideInstance(
      Provider<UserManager> userManagerProvider, Provider<ImeetAppSync> imeetAppSyncProvider) {
    return new ImeetPresenter(userManagerProvider.get(), imeetAppSyncProvider.get());
  }

  public static ImeetPresenter_Factory create(
      Provider<UserManager> userManagerProvider, Provider<ImeetAppSync> imeetAppSyncProvider) {
    return new ImeetPresenter_Factory(userManagerProvider, imeetAppSyncProvider);
  }

  public static ImeetPresenter newImeetPresenter(
      UserManager userManager, ImeetAppSync imeetAppSync) {
    return new ImeetPresenter(userManager, imeetAppSync);
  }
}
