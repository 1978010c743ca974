/*
 * Creates SearchCarBrandModelPresenter objects for Dagger from a CarManager provider kept since
 * construction. get delegates to the static provideInstance, which pulls one CarManager per call
 * and passes it to the constructor. newSearchCarBrandModelPresenter builds one from a CarManager
 * the caller supplies.
 */
package com.velnolor.idvroom.ui.car;

import javax.inject.Provider;

import com.velnolor.idvroom.data.CarManager;

import dagger.internal.Factory;

public final class SearchCarBrandModelPresenter_Factory implements Factory<SearchCarBrandModelPresenter> {
  private final Provider<CarManager> carManagerProvider;

  public SearchCarBrandModelPresenter_Factory(Provider<CarManager> carManagerProvider) {
    this.carManagerProvider = carManagerProvider;
  }

  @Override
  public SearchCarBrandModelPresenter get() {
    return provideInstance(carManagerProvider);
  }

  public static SearchCarBrandModelPresenter provideInstance(
      Provider<CarManager> carManagerProvider) {
    // Builds a new presenter on every call. Whether successive presenters share one CarManager
    // depends only on what the provider returns.
    return new SearchCarBrandModelPresenter(carManagerProvider.get());
  }

  public static SearchCarBrandModelPresenter_Factory create(
      Provider<CarManager> carManagerProvider) {
    return new SearchCarBrandModelPresenter_Factory(carManagerProvider);
  }

  /** Proxies {@link SearchCarBrandModelPresenter#SearchCarBrandModelPresenter(CarManager)}. */
  public static SearchCarBrandModelPresenter newSearchCarBrandModelPresenter(
      CarManager carManager) {
    return new SearchCarBrandModelPresenter(carManager);
  }
}
