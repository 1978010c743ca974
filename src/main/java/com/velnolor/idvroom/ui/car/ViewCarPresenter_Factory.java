/*
 * Supplies ViewCarPresenter objects to Dagger, each constructed around one CarManager drawn from
 * the stored provider. get and provideInstance share that path. newViewCarPresenter takes a
 * CarManager the caller already holds.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CarManager;

import dagger.internal.Factory;

public final class ViewCarPresenter_Factory implements Factory<ViewCarPresenter> {
  private final Provider<CarManager> carManagerProvider;

  public ViewCarPresenter_Factory(Provider<CarManager> carManagerProvider) {
    this.carManagerProvider = carManagerProvider;
  }

  @Override
  public ViewCarPresenter get() {
    return provideInstance(carManagerProvider);
  }

  public static ViewCarPresenter provideInstance(Provider<CarManager> carManagerProvider) {
    return new ViewCarPresenter(carManagerProvider.get());
  }

  /**
   * Keeps the provider for later and does not call it. CarManager is fetched lazily, once for each
   * get.
   */
  public static ViewCarPresenter_Factory create(Provider<CarManager> carManagerProvider) {
    return new ViewCarPresenter_Factory(carManagerProvider);
  }

  /** Proxies {@link ViewCarPresenter#ViewCarPresenter(CarManager)}. */
  public static ViewCarPresenter newViewCarPresenter(CarManager carManager) {
    return new ViewCarPresenter(carManager);
  }
}
