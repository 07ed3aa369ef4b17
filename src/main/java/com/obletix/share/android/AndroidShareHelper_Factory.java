/*
 * Dagger factory that builds an AndroidShareHelper from an Activity, a LogService and a
 * CoroutineScope, calling each provider's get only when a helper is requested.
 */
package com.obletix.share.android;

import android.app.Activity;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AndroidShareHelper_Factory implements Factory<AndroidShareHelper> {
  private final Provider<Activity> activityProvider;
  private final Provider<LogService> logProvider;
  private final Provider<CoroutineScope> scopeProvider;
  /**
   * Providers are stored, not resolved, so nothing is fetched at construction.
   */
  public AndroidShareHelper_Factory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AndroidShareHelper get() {
    // Argument order must match AndroidShareHelper's constructor; each call resolves all three
    // providers again and returns a new helper.
    return new AndroidShareHelper(activityProvider.get(), logProvider.get(), scopeProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory.
   */
  public static AndroidShareHelper_Factory create(Provider<Activity> activityProvider,
      Provider<LogService> logProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new AndroidShareHelper_Factory(activityProvider, logProvider, scopeProvider);
  }
}
