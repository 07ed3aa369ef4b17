/*
 * Supplies FirebaseNotificationDisplay objects to Dagger, built from the one Application provider
 * it stores.
 */
package com.obletix.notification.firebase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FirebaseNotificationDisplay_Factory implements Factory<FirebaseNotificationDisplay> {
  private final Provider<Application> applicationProvider;

  public FirebaseNotificationDisplay_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reads the Application from the provider on every call and wraps it in a new display object.
   */
  @Override
  public FirebaseNotificationDisplay get() {
    return new FirebaseNotificationDisplay(applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FirebaseNotificationDisplay_Factory create(
      Provider<Application> applicationProvider) {
    return new FirebaseNotificationDisplay_Factory(applicationProvider);
  }
}
