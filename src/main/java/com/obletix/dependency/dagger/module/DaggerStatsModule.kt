/*
 * Exposes the AppUsageStatsManager held by the graph's StatsModule, which
 * DaggerStatsProviderModule supplies, as a binding of its own.
 */
package com.obletix.dependency.dagger.module

import com.obletix.dependency.module.StatsModule
import com.obletix.stats.AppUsageStatsManager
import dagger.Module
import dagger.Provides

@Module
object DaggerStatsModule {
    @JvmStatic
    @Provides
    fun provideAppUsageStatsManager(module: StatsModule): AppUsageStatsManager = module.appUsageStatsManager
}
