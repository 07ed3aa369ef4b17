/*
 * Supplies FirebaseNotificationConfig objects to Dagger from three Providers: the notification
 * API, the Application and notification translations. The constructor and create only store the
 * providers. Values are pulled from them only when get runs.
 */
package com.obletix.notification.firebase;

import android.app.Application;

import com.obletix.api.feature.NotificationApi;
import com.obletix.translation.NotificationTranslations;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FirebaseNotificationConfig_Factory implements Factory<FirebaseNotificationConfig> {
  private final Provider<NotificationApi> apiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationTranslations> translationsProvider;

  public FirebaseNotificationConfig_Factory(Provider<NotificationApi> apiProvider,
      Provider<Application> applicationProvider,
      Provider<NotificationTranslations> translationsProvider) {
    this.apiProvider = apiProvider;
    this.applicationProvider = applicationProvider;
    this.translationsProvider = translationsProvider;
  }

  /**
   * Each call pulls a value from all three providers and returns a new config, so this class never
   * hands out the same instance twice.
   */
  @Override
  public FirebaseNotificationConfig get() {
    return new FirebaseNotificationConfig(apiProvider.get(), applicationProvider.get(), translationsProvider.get());
  }

  /**
   * Same effect as calling the constructor.
   */
  public static FirebaseNotificationConfig_Factory create(
      Provider<NotificationApi> apiProvider, Provider<Application> applicationProvider,
      Provider<NotificationTranslations> translationsProvider) {
    return new FirebaseNotificationConfig_Factory(apiProvider, applicationProvider, translationsProvider);
  }
}
