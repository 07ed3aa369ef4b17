/*
 * Dagger factory that builds AndroidXActivityInstance from an Activity provider and a Bundle
 * provider. Both providers are stored at construction and resolved together inside get, which
 * creates a new instance on each call.
 */
package com.obletix.ui.androidx;

import android.app.Activity;
import android.os.Bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidXActivityInstance_Factory implements Factory<AndroidXActivityInstance> {
  private final Provider<Activity> activityProvider;

  // Provider of the Bundle passed as the state argument, resolved only when get runs.
  private final Provider<Bundle> stateProvider;

  public AndroidXActivityInstance_Factory(Provider<Activity> activityProvider,
      Provider<Bundle> stateProvider) {
    this.activityProvider = activityProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AndroidXActivityInstance get() {
    return new AndroidXActivityInstance(activityProvider.get(), stateProvider.get());
  }

  public static AndroidXActivityInstance_Factory create(Provider<Activity> activityProvider,
      Provider<Bundle> stateProvider) {
    return new AndroidXActivityInstance_Factory(activityProvider, stateProvider);
  }
}
