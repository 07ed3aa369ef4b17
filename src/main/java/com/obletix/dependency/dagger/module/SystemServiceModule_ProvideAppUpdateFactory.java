/*
 * Supplies a DownloadManager obtained from an Activity: get() resolves the Activity through the
 * stored provider and passes it to SystemServiceModule.provideAppUpdate, rejecting a null result.
 */
package com.obletix.dependency.dagger.module;

import android.app.Activity;
import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideAppUpdateFactory implements Factory<DownloadManager> {
  /**
   * Resolved on every get(), so the DownloadManager is derived from whichever Activity the
   * provider returns at that moment.
   */
  private final Provider<Activity> activityProvider;

  public SystemServiceModule_ProvideAppUpdateFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DownloadManager get() {
    return provideAppUpdate(activityProvider.get());
  }

  public static SystemServiceModule_ProvideAppUpdateFactory create(
      Provider<Activity> activityProvider) {
    return new SystemServiceModule_ProvideAppUpdateFactory(activityProvider);
  }

  public static DownloadManager provideAppUpdate(Activity activity) {
    // A null from provideAppUpdate throws NullPointerException with this message.
    return Preconditions.checkNotNull(SystemServiceModule.provideAppUpdate(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
