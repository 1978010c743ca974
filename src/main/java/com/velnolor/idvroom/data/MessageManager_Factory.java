/*
 * Dagger factory for MessageManager with one ApiInterface provider. get draws an ApiInterface on
 * each call and constructs a new manager. create wraps the provider, and newMessageManager builds
 * from a ready ApiInterface.
 */
package com.velnolor.idvroom.data;

import javax.inject.Provider;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;

import dagger.internal.Factory;

public final class MessageManager_Factory implements Factory<MessageManager> {
  private final Provider<ApiInterface> apiServiceProvider;

  public MessageManager_Factory(Provider<ApiInterface> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessageManager get() {
    return provideInstance(apiServiceProvider);
  }

  public static MessageManager provideInstance(Provider<ApiInterface> apiServiceProvider) {
    // The provider is asked for a value on every call; nothing is kept here.
    return new MessageManager(apiServiceProvider.get());
  }

  public static MessageManager_Factory create(Provider<ApiInterface> apiServiceProvider) {
    return new MessageManager_Factory(apiServiceProvider);
  }

  public static MessageManager newMessageManager(ApiInterface apiService) {
    return new MessageManager(apiService);
  }
}
