/*
 * Supplies EditCarPresenter objects to Dagger, each built around a CarManager from the stored
 * provider. get and the static provideInstance follow the same path. newEditCarPresenter skips the
 * provider and uses a CarManager the caller already has.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CarManager;

import dagger.internal.Factory;

public final class EditCarPresenter_Factory implements Factory<EditCarPresenter> {
  private final Provider<CarManager> carManagerProvider;

  public EditCarPresenter_Factory(Provider<CarManager> carManagerProvider) {
    this.carManagerProvider = carManagerProvider;
  }

  @Override
  public EditCarPresenter get() {
    return provideInstance(carManagerProvider);
  }

  public static EditCarPresenter provideInstance(Provider<CarManager> carManagerProvider) {
    // The provider is asked again on every call, so each new presenter receives whatever
    // CarManager the provider returns at that moment.
    return new EditCarPresenter(carManagerProvider.get());
  }

  public static EditCarPresenter_Factory create(Provider<CarManager> carManagerProvider) {
    return new EditCarPresenter_Factory(carManagerProvider);
  }

  /** Proxies {@link EditCarPresenter#EditCarPresenter(CarManager)}. */
  public static EditCarPresenter newEditCarPresenter(CarManager carManager) {
    return new EditCarPresenter(carManager);
  }
}
