/*
 * Creates ProfileEditPresenter objects from a UserManager and a TranslateManager. get forwards to
 * the static provideInstance, which requests one value from each provider, user first, and passes
 * both to the constructor. create stores the providers, and newProfileEditPresenter accepts
 * managers directly.
 */
package com.velnolor.idvroom.ui.profile.edit;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class ProfileEditPresenter_Factory implements Factory<ProfileEditPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TranslateManager> translateManagerProvider;

  /**
   * Holds the providers only; no manager is requested until get is called.
   */
  public ProfileEditPresenter_Factory(Provider<UserManager> userManagerProvider, Provider<TranslateManager> translateManagerProvider) {  
    this.userManagerProvider = userManagerProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public ProfileEditPresenter get() {  
    return provideInstance(userManagerProvider, translateManagerProvider);
  }

  public static ProfileEditPresenter provideInstance(Provider<UserManager> userManagerProvider, Provider<TranslateManager> translateManagerProvider) {  
    return new ProfileEditPresenter(userManagerProvider.get(), translateManagerProvider.get());
  }

  public static ProfileEditPresenter_Factory create(Provider<UserManager> userManagerProvider, Provider<TranslateManager> translateManagerProvider) {  
    return new ProfileEditPresenter_Factory(userManagerProvider, translateManagerProvider);
  }

  /**
   * Bypasses the providers, so the caller chooses which manager instances the presenter receives.
   */
  public static ProfileEditPresenter newProfileEditPresenter(UserManager userManager, TranslateManager translateManager) {  
    return new ProfileEditPresenter(userManager, translateManager);
  }
}
