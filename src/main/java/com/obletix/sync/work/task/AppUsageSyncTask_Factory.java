/*
 * Builds AppUsageSyncTask for Dagger from four providers: the stats API, the log service, labs
 * preferences and the app usage stats manager. Providers stay unresolved until get(), which reads
 * each once and constructs a new task.
 */
package com.obletix.sync.work.task;

import com.obletix.api.feature.StatsApi;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.LabsPreferences;
import com.obletix.stats.AppUsageStatsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUsageSyncTask_Factory implements Factory<AppUsageSyncTask> {
  private final Provider<StatsApi> apiProvider;

  private final Provider<LogService> logProvider;

  private final Provider<LabsPreferences> preferencesProvider;

  private final Provider<AppUsageStatsManager> statsProvider;

  public AppUsageSyncTask_Factory(Provider<StatsApi> apiProvider, Provider<LogService> logProvider,
      Provider<LabsPreferences> preferencesProvider,
      Provider<AppUsageStatsManager> statsProvider) {
    this.apiProvider = apiProvider;
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public AppUsageSyncTask get() {
    // The argument order (API, log, preferences, stats) must match the AppUsageSyncTask
    // constructor. A new dependency there needs a new field, constructor parameter and create
    // parameter here.
    return new AppUsageSyncTask(apiProvider.get(), logProvider.get(), preferencesProvider.get(), statsProvider.get());
  }

  public static AppUsageSyncTask_Factory create(javax.inject.Provider<StatsApi> apiProvider,
      javax.inject.Provider<LogService> logProvider,
      javax.inject.Provider<LabsPreferences> preferencesProvider,
      javax.inject.Provider<AppUsageStatsManager> statsProvider) {
    return new AppUsageSyncTask_Factory(apiProvider, logProvider, preferencesProvider, statsProvider);
  }
}
