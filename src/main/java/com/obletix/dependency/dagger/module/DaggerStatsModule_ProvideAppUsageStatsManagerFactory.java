/*
 * Supplies an AppUsageStatsManager by taking a StatsModule from the stored provider and passing it
 * to DaggerStatsModule.provideAppUsageStatsManager, rejecting a null return.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.StatsModule;
import com.obletix.stats.AppUsageStatsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsModule_ProvideAppUsageStatsManagerFactory implements Factory<AppUsageStatsManager> {
  private final Provider<StatsModule> moduleProvider;

  public DaggerStatsModule_ProvideAppUsageStatsManagerFactory(
      Provider<StatsModule> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AppUsageStatsManager get() {
    // The StatsModule is requested again on each call; no AppUsageStatsManager is cached in this
    // class.
    return provideAppUsageStatsManager(moduleProvider.get());
  }

  public static DaggerStatsModule_ProvideAppUsageStatsManagerFactory create(
      Provider<StatsModule> moduleProvider) {
    return new DaggerStatsModule_ProvideAppUsageStatsManagerFactory(moduleProvider);
  }

  public static AppUsageStatsManager provideAppUsageStatsManager(StatsModule instance) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(DaggerStatsModule.provideAppUsageStatsManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
