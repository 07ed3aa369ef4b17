/*
 * Builds FirebaseNavigationParser instances for Dagger from an analytics provider and a log
 * provider, both held from construction.
 */
package com.obletix.links.firebase;

import com.obletix.analytics.Analytics;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseNavigationParser_Factory implements Factory<FirebaseNavigationParser> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogService> logProvider;

  public FirebaseNavigationParser_Factory(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FirebaseNavigationParser get() {
    // Each call constructs a fresh parser and asks both providers for a value in argument order:
    // analytics first, then log.
    return new FirebaseNavigationParser(analyticsProvider.get(), logProvider.get());
  }

  /**
   * Returns a new factory on every call, wrapping the given providers as they are.
   */
  public static FirebaseNavigationParser_Factory create(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    return new FirebaseNavigationParser_Factory(analyticsProvider, logProvider);
  }
}
