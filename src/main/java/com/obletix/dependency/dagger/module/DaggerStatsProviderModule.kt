/*
 * Supplies the StatsModule binding as the Android implementation, passing the graph's Application
 * as the context it is built from.
 */
package com.obletix.dependency.dagger.module

import android.app.Application

import com.obletix.dependency.module.StatsModule
import com.obletix.stats.android.dependency.AndroidStatsModule
import dagger.Module
import dagger.Provides

@Module
object DaggerStatsProviderModule {
    @JvmStatic
    @Provides
    fun provideStatsModule(context: Application): StatsModule = AndroidStatsModule(context)
}
