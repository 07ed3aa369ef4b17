/*
 * Dagger Factory that supplies an AppUpdate from an Activity, a LogService and an ApkAppUpdate
 * fallback. get() fetches all three from their providers and hands them to the static
 * AppUpdateModule.provideAppUpdate, returning its result after a null check. The static create and
 * provide methods allow building the factory or a value directly.
 */
package com.obletix.dependency.dagger.module;

import android.app.Activity;

import com.obletix.log.LogService;
import com.obletix.update.AppUpdate;
import com.obletix.update.apk.ApkAppUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUpdateModule_ProvideAppUpdateFactory implements Factory<AppUpdate> {
  // The Activity comes through a provider, so this factory can only produce a value where an
  // Activity binding is available.
  private final Provider<Activity> activityProvider;

  private final Provider<LogService> logProvider;

  private final Provider<ApkAppUpdate> fallbackProvider;

  public AppUpdateModule_ProvideAppUpdateFactory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider, Provider<ApkAppUpdate> fallbackProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public AppUpdate get() {
    // All three providers are called on every get(), in order activity, log, fallback, whatever
    // the module then does with them.
    return provideAppUpdate(activityProvider.get(), logProvider.get(), fallbackProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateFactory create(Provider<Activity> activityProvider,
      Provider<LogService> logProvider, Provider<ApkAppUpdate> fallbackProvider) {
    return new AppUpdateModule_ProvideAppUpdateFactory(activityProvider, logProvider, fallbackProvider);
  }

  public static AppUpdate provideAppUpdate(Activity activity, LogService log,
      ApkAppUpdate fallback) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(AppUpdateModule.provideAppUpdate(activity, log, fallback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
