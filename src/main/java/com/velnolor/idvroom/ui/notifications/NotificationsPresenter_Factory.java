/*
 * Produces NotificationsPresenter instances wired to three dependencies: a NotificationManager, a
 * SupportService and a FeatureManager. The three providers are stored once in the constructor and
 * are resolved only when get runs, which forwards them to provideInstance.
 * newNotificationsPresenter does the same construction with objects already resolved, and create
 * is a static way to build the factory.
 */
package com.velnolor.idvroom.ui.notifications;

import javax.inject.Provider;

import com.velnolor.idvroom.data.FeatureManager;
import com.velnolor.idvroom.data.NotificationManager;
import com.velnolor.idvroom.data.remote.support.SupportService;

import dagger.internal.Factory;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  /**
   * The constructor only stores the providers and never calls get on them, so nothing is resolved
   * until a presenter is requested.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SupportService> supportServiceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public NotificationsPresenter_Factory(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.supportServiceProvider = supportServiceProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return provideInstance(notificationManagerProvider, supportServiceProvider, featureManagerProvider);
  }

  public static NotificationsPresenter provideInstance(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Java evaluates the three get calls left to right, so the notification manager is obtained
    // first, then the support service, then the feature manager. Every call here constructs a new
    // presenter with its own lookups.
    return new NotificationsPresenter(notificationManagerProvider.get(), supportServiceProvider.get(), featureManagerProvider.get());
  }

  public static NotificationsPresenter_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SupportService> supportServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new NotificationsPresenter_Factory(notificationManagerProvider, supportServiceProvider, featureManagerProvider);
  }

  public static NotificationsPresenter newNotificationsPresenter(
      NotificationManager notificationManager, SupportService supportService,
      FeatureManager featureManager) {
    return new NotificationsPresenter(notificationManager, supportService, featureManager);
  }
}
