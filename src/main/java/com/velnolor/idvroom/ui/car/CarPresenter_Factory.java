/*
 * Builds CarPresenter objects for Dagger from a stored CarManager provider. get hands off to the
 * static provideInstance, which fetches a CarManager and passes it to the constructor, so every
 * get creates a new presenter.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CarManager;

import dagger.internal.Factory;

public final class CarPresenter_Factory implements Factory<CarPresenter> {
  private final Provider<CarManager> carManagerProvider;

  public CarPresenter_Factory(Provider<CarManager> carManagerProvider) {
    this.carManagerProvider = carManagerProvider;
  }

  @Override
  public CarPresenter get() {
    return provideInstance(carManagerProvider);
  }

  public static CarPresenter provideInstance(Provider<CarManager> carManagerProvider) {
    return new CarPresenter(carManagerProvider.get());
  }

  /**
   * Only stores the provider and does not call it, so no CarManager is requested until get runs.
   */
  public static CarPresenter_Factory create(Provider<CarManager> carManagerProvider) {
    return new CarPresenter_Factory(carManagerProvider);
  }

  /** Proxies {@link CarPresenter#CarPresenter(CarManager)}. */
  public static CarPresenter newCarPresenter(CarManager carManager) {
    return new CarPresenter(carManager);
  }
}
