package com.obletix.analytics.facebook;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FacebookAnalytics with a log service. Each get makes a new instance, so sharing comes
 * from the component's scope.
 */
public final class FacebookAnalytics_Factory implements Factory<FacebookAnalytics> {
  private final Provider<LogService> logProvider;

  public FacebookAnalytics_Factory(Provider<LogService> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public FacebookAnalytics get() {
    return new FacebookAnalytics(logProvider.get());
  }

  public static FacebookAnalytics_Factory create(Provider<LogService> logProvider) {
    return new FacebookAnalytics_Factory(logProvider);
  }
}
