/*
 * Builds RefreshProfileTask instances for Dagger from four providers: analytics, user API, log
 * service and user preferences. All four are fixed when the factory is constructed and are read
 * only inside get. get passes the fetched values to the task's constructor in that same order.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.analytics.Analytics;
import com.obletix.api.feature.UserApi;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshProfileTask_Factory implements Factory<RefreshProfileTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserApi> apiProvider;

  private final Provider<LogService> logProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public RefreshProfileTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<UserApi> apiProvider, Provider<LogService> logProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RefreshProfileTask get() {
    // A new task is created on each call, and the four providers are queried in argument order. If
    // the task constructor's parameters are reordered, this call and the factory's constructor
    // order must change with them.
    return new RefreshProfileTask(analyticsProvider.get(), apiProvider.get(), logProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that wraps the same four providers, in the same order, in a new factory.
   */
  public static RefreshProfileTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<UserApi> apiProvider, Provider<LogService> logProvider,
      Provider<UserPreferences> preferencesProvider) {
    return new RefreshProfileTask_Factory(analyticsProvider, apiProvider, logProvider, preferencesProvider);
  }
}
