/*
 * Sets the injected fields of CreateTripOfferStepsActivity: first BaseActivity's ConfigManager,
 * then the presenter the steps share. Each injectMembers call takes a new value from both
 * Providers, so whether the presenter is shared between activities depends on the provider's
 * scope.
 */
package com.velnolor.idvroom.ui.trip.create;

import javax.inject.Provider;

import com.velnolor.idvroom.data.ConfigManager;
import com.velnolor.idvroom.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

public final class CreateTripOfferStepsActivity_MembersInjector implements MembersInjector<CreateTripOfferStepsActivity> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<CreateTripOfferPresenter> presenterProvider;

  public CreateTripOfferStepsActivity_MembersInjector(
      Provider<ConfigManager> configManagerProvider,
      Provider<CreateTripOfferPresenter> presenterProvider) {
    this.configManagerProvider = configManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateTripOfferStepsActivity> create(
      Provider<ConfigManager> configManagerProvider,
      Provider<CreateTripOfferPresenter> presenterProvider) {
    return new CreateTripOfferStepsActivity_MembersInjector(configManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateTripOfferStepsActivity instance) {
    BaseActivity_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Arrives as Object and is cast, so a value of another type fails here with ClassCastException.
   */
  public static void injectPresenter(CreateTripOfferStepsActivity instance, Object presenter) {
    instance.presenter = (CreateTripOfferPresenter) presenter;
  }
}
