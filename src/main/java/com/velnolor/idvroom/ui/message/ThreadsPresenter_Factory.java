/*
 * Creates ThreadsPresenter objects from a MessageManager. get() goes through provideInstance,
 * which asks the provider for a MessageManager on every call and builds a new presenter;
 * newThreadsPresenter builds one from a MessageManager already in hand.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import com.velnolor.idvroom.data.MessageManager;

import dagger.internal.Factory;

public final class ThreadsPresenter_Factory implements Factory<ThreadsPresenter> {
  private final Provider<MessageManager> messageManagerProvider;

  public ThreadsPresenter_Factory(Provider<MessageManager> messageManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public ThreadsPresenter get() {
    return provideInstance(messageManagerProvider);
  }

  public static ThreadsPresenter provideInstance(
      Provider<MessageManager> messageManagerProvider) {
    return new ThreadsPresenter(messageManagerProvider.get());
  }

  /**
   * Wraps the provider without resolving it; nothing is read until get() is called.
   */
  public static ThreadsPresenter_Factory create(
      Provider<MessageManager> messageManagerProvider) {
    return new ThreadsPresenter_Factory(messageManagerProvider);
  }

  public static ThreadsPresenter newThreadsPresenter(MessageManager messageManager) {
    return new ThreadsPresenter(messageManager);
  }
}
