/*
 * Supplies ChangePasswordActivityPresenter objects from a UserManager provider. get routes through
 * the static provideInstance, which asks the provider once and builds a new presenter.
 * newChangePasswordActivityPresenter builds one from a manager already held, and create wraps a
 * provider.
 */
package com.velnolor.idvroom.ui.profile.edit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class ChangePasswordActivityPresenter_Factory implements Factory<ChangePasswordActivityPresenter> {
  private final Provider<UserManager> userManagerProvider;

  public ChangePasswordActivityPresenter_Factory(Provider<UserManager> userManagerProvider) {  
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ChangePasswordActivityPresenter get() {  
    return provideInstance(userManagerProvider);
  }

  /**
   * Each call requests one UserManager, so sharing across presenters follows the provider's scope.
   */
  public static ChangePasswordActivityPresenter provideInstance(Provider<UserManager> userManagerProvider) {  
    return new ChangePasswordActivityPresenter(userManagerProvider.get());
  }

  public static ChangePasswordActivityPresenter_Factory create(Provider<UserManager> userManagerProvider) {  
    return new ChangePasswordActivityPresenter_Factory(userManagerProvider);
  }

  public static ChangePasswordActivityPresenter newChangePasswordActivityPresenter(UserManager userManager) {  
    return new ChangePasswordActivityPresenter(userManager);
  }
}
