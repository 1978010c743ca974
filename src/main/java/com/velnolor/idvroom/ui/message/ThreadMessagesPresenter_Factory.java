/*
 * Builds ThreadMessagesPresenter objects from a MessageManager and a UserManager. get() delegates
 * to provideInstance, which reads both providers on every call and passes their values to the
 * constructor in that order; newThreadMessagesPresenter does the same with values the caller
 * already holds.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import com.velnolor.idvroom.data.MessageManager;
import com.velnolor.idvroom.data.UserManager;

import dagger.internal.Factory;

public final class ThreadMessagesPresenter_Factory implements Factory<ThreadMessagesPresenter> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Both providers are kept without checks; a null one only fails when get() is first called.
   */
  public ThreadMessagesPresenter_Factory(Provider<MessageManager> messageManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ThreadMessagesPresenter get() {
    return provideInstance(messageManagerProvider, userManagerProvider);
  }

  /**
   * Arguments are resolved left to right, so the MessageManager provider runs first; if it throws,
   * the UserManager provider is never called.
   */
  public static ThreadMessagesPresenter provideInstance(
      Provider<MessageManager> messageManagerProvider, Provider<UserManager> userManagerProvider) {
    return new ThreadMessagesPresenter(messageManagerProvider.get(), userManagerProvider.get());
  }

  public static ThreadMessagesPresenter_Factory create(
      Provider<MessageManager> messageManagerProvider, Provider<UserManager> userManagerProvider) {
    return new ThreadMessagesPresenter_Factory(messageManagerProvider, userManagerProvider);
  }

  public static ThreadMessagesPresenter newThreadMessagesPresenter(
      MessageManager messageManager, UserManager userManager) {
    return new ThreadMessagesPresenter(messageManager, userManager);
  }
}
