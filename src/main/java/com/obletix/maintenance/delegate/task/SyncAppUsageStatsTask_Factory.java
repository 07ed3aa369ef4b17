/*
 * Builds SyncAppUsageStatsTask instances for Dagger from three providers: log service, app usage
 * stats permission and app usage sync service. The providers are kept from construction and read
 * only when get runs.
 */
package com.obletix.maintenance.delegate.task;

import com.obletix.log.LogService;
import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.sync.AppUsageSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAppUsageStatsTask_Factory implements Factory<SyncAppUsageStatsTask> {
  private final Provider<LogService> logProvider;

  private final Provider<AppUsageStatsPermission> permissionProvider;

  private final Provider<AppUsageSyncService> syncProvider;

  public SyncAppUsageStatsTask_Factory(Provider<LogService> logProvider,
      Provider<AppUsageStatsPermission> permissionProvider,
      Provider<AppUsageSyncService> syncProvider) {
    this.logProvider = logProvider;
    this.permissionProvider = permissionProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public SyncAppUsageStatsTask get() {
    // Each call constructs a fresh task, querying the providers in constructor order: log,
    // permission, then sync. Whether instances are shared across tasks depends on each provider's
    // scope.
    return new SyncAppUsageStatsTask(logProvider.get(), permissionProvider.get(), syncProvider.get());
  }

  /**
   * Wraps the three providers, in the same order, in a new factory on every call.
   */
  public static SyncAppUsageStatsTask_Factory create(Provider<LogService> logProvider,
      Provider<AppUsageStatsPermission> permissionProvider,
      Provider<AppUsageSyncService> syncProvider) {
    return new SyncAppUsageStatsTask_Factory(logProvider, permissionProvider, syncProvider);
  }
}
