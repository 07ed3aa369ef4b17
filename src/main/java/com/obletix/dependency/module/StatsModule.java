/*
 * Exposes the AppUsageStatsManager through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.stats.AppUsageStatsManager;

public interface StatsModule {
    AppUsageStatsManager getAppUsageStatsManager();
}
