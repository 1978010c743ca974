/*
 * Dagger factory for NotificationManager with one ApiInterface provider. get draws a value on each
 * call and builds a new manager, which starts with an empty notification list. create wraps the
 * provider, and newNotificationManager builds from a ready ApiInterface.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final Provider<ApiInterface> apiServiceProvider;

  public NotificationManager_Factory(Provider<ApiInterface> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(apiServiceProvider);
  }

  public static NotificationManager provideInstance(Provider<ApiInterface> apiServiceProvider) {
    return new NotificationManager(apiServiceProvider.get());
  }

  public static NotificationManager_Factory create(Provider<ApiInterface> apiServiceProvider) {
    return new NotificationManager_Factory(apiServiceProvider);
  }

  public static NotificationManager newNotificationManager(ApiInterface apiService) {
    return new NotificationManager(apiService);
  }
}
