/*
 * Builds DialogMobileCertifPresenter instances for Dagger from a UserManager and a
 * TranslateManager. get() passes both stored providers to the static provideInstance, which reads
 * one value from each provider and hands them to the constructor in that order. create wraps the
 * two providers in a new factory. newDialogMobileCertifPresenter skips providers when the caller
 * already holds both dependencies.
 */
package com.velnolor.idvroom.ui.certifications.mobile;

import javax.inject.Provider;

import com.velnolor.idvroom.data.TranslateManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class DialogMobileCertifPresenter_Factory implements Factory<DialogMobileCertifPresenter> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TranslateManager> translateManagerProvider;

  public DialogMobileCertifPresenter_Factory(Provider<UserManager> userManagerProvider,
      Provider<TranslateManager> translateManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public DialogMobileCertifPresenter get() {
    // The factory caches nothing, so each get() yields a new presenter; whether the managers are
    // shared depends only on the providers given to create.
    return provideInstance(userManagerProvider, translateManagerProvider);
  }

  public static DialogMobileCertifPresenter provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<TranslateManager> translateManagerProvider) {
    return new DialogMobileCertifPresenter(userManagerProvider.get(),
        translateManagerProvider.get());
  }

  public static DialogMobileCertifPresenter_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<TranslateManager> translateManagerProvider) {
    return new DialogMobileCertifPresenter_Factory(userManagerProvider, translateManagerProvider);
  }

  public static DialogMobileCertifPresenter newDialogMobileCertifPresenter(
      UserManager userManager, TranslateManager translateManager) {
    return new DialogMobileCertifPresenter(userManager, translateManager);
  }
}
