/*
 * Provides the Android usage stats manager for StatsModule, built from the application context.
 */
package com.obletix.stats.android.dependency

import android.app.Application
import com.obletix.dependency.module.StatsModule
import com.obletix.stats.AppUsageStatsManager
import com.obletix.stats.android.AndroidAppUsageStatsManager

class AndroidStatsModule(private val context: Application) : StatsModule {

    /**
     * Built on first call and reused afterwards.
     */
    private val manager by lazy { AndroidAppUsageStatsManager(context) }

    override fun getAppUsageStatsManager(): AppUsageStatsManager = manager
}
