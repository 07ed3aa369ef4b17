/*
 * Dagger factory that builds AndroidXActivityConfiguration around an Activity provider. The
 * Activity is resolved only inside get, so the factory can be created before the activity it wraps
 * is supplied. Each get call creates a new configuration object.
 */
package com.obletix.ui.androidx;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidXActivityConfiguration_Factory implements Factory<AndroidXActivityConfiguration> {
  private final Provider<Activity> activityProvider;

  public AndroidXActivityConfiguration_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AndroidXActivityConfiguration get() {
    return new AndroidXActivityConfiguration(activityProvider.get());
  }

  public static AndroidXActivityConfiguration_Factory create(
      Provider<Activity> activityProvider) {
    return new AndroidXActivityConfiguration_Factory(activityProvider);
  }
}
