/*
 * Dagger factory that builds a new AndroidUiContentHolder from the Activity its provider returns
 * on each get(), so the holder is tied to whichever activity that provider gives.
 */
package com.obletix.content.android;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidUiContentHolder_Factory implements Factory<AndroidUiContentHolder> {
  private final Provider<Activity> activityProvider;

  public AndroidUiContentHolder_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AndroidUiContentHolder get() {
    return new AndroidUiContentHolder(activityProvider.get());
  }

  public static AndroidUiContentHolder_Factory create(Provider<Activity> activityProvider) {
    return new AndroidUiContentHolder_Factory(activityProvider);
  }
}
