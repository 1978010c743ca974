/*
 * Creates SendMessageToUserPresenter objects from a MessageManager. get() calls provideInstance,
 * which asks the held provider for a MessageManager on each call and passes it to a new presenter;
 * newSendMessageToUserPresenter takes the MessageManager directly instead.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import com.velnolor.idvroom.data.MessageManager;

import dagger.internal.Factory;

public final class SendMessageToUserPresenter_Factory implements Factory<SendMessageToUserPresenter> {
  private final Provider<MessageManager> messageManagerProvider;

  public SendMessageToUserPresenter_Factory(Provider<MessageManager> messageManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public SendMessageToUserPresenter get() {
    return provideInstance(messageManagerProvider);
  }

  /**
   * Static so the provider can be passed in without a factory object; a null provider throws
   * NullPointerException at the get() call.
   */
  public static SendMessageToUserPresenter provideInstance(
      Provider<MessageManager> messageManagerProvider) {
    return new SendMessageToUserPresenter(messageManagerProvider.get());
  }

  public static SendMessageToUserPresenter_Factory create(
      Provider<MessageManager> messageManagerProvider) {
    return new SendMessageToUserPresenter_Factory(messageManagerProvider);
  }

  public static SendMessageToUserPresenter newSendMessageToUserPresenter(
      MessageManager messageManager) {
    return new SendMessageToUserPresenter(messageManager);
  }
}
