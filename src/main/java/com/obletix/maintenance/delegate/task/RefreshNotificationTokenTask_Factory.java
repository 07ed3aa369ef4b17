/*
 * Builds RefreshNotificationTokenTask instances for Dagger from a NotificationConfig provider held
 * since construction.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.notification.NotificationConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshNotificationTokenTask_Factory implements Factory<RefreshNotificationTokenTask> {
  private final Provider<NotificationConfig> notificationProvider;

  public RefreshNotificationTokenTask_Factory(
      Provider<NotificationConfig> notificationProvider) {
    this.notificationProvider = notificationProvider;
  }

  @Override
  public RefreshNotificationTokenTask get() {
    // Every call creates a new task and pulls the notification config from its provider now, so
    // each task sees whatever instance that provider's scope returns.
    return new RefreshNotificationTokenTask(notificationProvider.get());
  }

  public static RefreshNotificationTokenTask_Factory create(
      Provider<NotificationConfig> notificationProvider) {
    return new RefreshNotificationTokenTask_Factory(notificationProvider);
  }
}
