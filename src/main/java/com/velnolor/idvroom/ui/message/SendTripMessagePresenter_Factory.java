/*
 * Builds SendTripMessagePresenter objects from a MessageManager and an AnalyticsService. get()
 * funnels into provideInstance, which reads both providers on every call and passes the values to
 * the constructor in that order; create and newSendTripMessagePresenter offer the same
 * construction when the caller already holds a provider pair or the plain values.
 */
package com.velnolor.idvroom.ui.message;

import javax.inject.Provider;

import com.velnolor.idvroom.data.MessageManager;
import com.velnolor.idvroom.tracking.AnalyticsService;

import dagger.internal.Factory;

public final class SendTripMessagePresenter_Factory implements Factory<SendTripMessagePresenter> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SendTripMessagePresenter_Factory(Provider<MessageManager> messageManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SendTripMessagePresenter get() {
    return provideInstance(messageManagerProvider, analyticsServiceProvider);
  }

  /**
   * Java evaluates arguments left to right, so the MessageManager is resolved before the
   * AnalyticsService; if the first provider throws, the second is never asked.
   */
  public static SendTripMessagePresenter provideInstance(
      Provider<MessageManager> messageManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SendTripMessagePresenter(messageManagerProvider.get(), analyticsServiceProvider.get());
  }

  public static SendTripMessagePresenter_Factory create(
      Provider<MessageManager> messageManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SendTripMessagePresenter_Factory(messageManagerProvider, analyticsServiceProvider);
  }

  public static SendTripMessagePresenter newSendTripMessagePresenter(
      MessageManager messageManager, AnalyticsService analyticsService) {
    return new SendTripMessagePresenter(messageManager, analyticsService);
  }
}
