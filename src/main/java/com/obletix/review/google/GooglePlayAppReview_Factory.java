/*
 * A Dagger factory that builds a GooglePlayAppReview from an Activity and a LogService, and
 * resolves both only when get is called. The static create method forwards the two providers to
 * the constructor.
 */
package com.obletix.review.google;

import android.app.Activity;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayAppReview_Factory implements Factory<GooglePlayAppReview> {
  private final Provider<Activity> activityProvider;

  private final Provider<LogService> logProvider;

  public GooglePlayAppReview_Factory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GooglePlayAppReview get() {
    // Each call reads both providers again and returns a new GooglePlayAppReview instance.
    return new GooglePlayAppReview(activityProvider.get(), logProvider.get());
  }

  public static GooglePlayAppReview_Factory create(Provider<Activity> activityProvider,
      Provider<LogService> logProvider) {
    return new GooglePlayAppReview_Factory(activityProvider, logProvider);
  }
}
