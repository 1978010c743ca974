/*
 * Sets the presenter field of an existing DialogMobileCertif for Dagger field injection:
 * injectMembers asks the provider for a presenter and hands it to injectPresenter, which assigns
 * the field.
 */
package com.velnolor.idvroom.ui.certifications.mobile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DialogMobileCertif_MembersInjector implements MembersInjector<DialogMobileCertif> {
  private final Provider<DialogMobileCertifPresenter> presenterProvider;

  public DialogMobileCertif_MembersInjector(
      Provider<DialogMobileCertifPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialogMobileCertif> create(
      Provider<DialogMobileCertifPresenter> presenterProvider) {
    return new DialogMobileCertif_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DialogMobileCertif instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DialogMobileCertif instance,
      DialogMobileCertifPresenter presenter) {
    // A direct field write, so it replaces any earlier presenter; a null instance throws
    // NullPointerException, while a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
