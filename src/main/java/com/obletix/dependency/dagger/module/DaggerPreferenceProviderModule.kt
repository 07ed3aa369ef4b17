/*
 * Chooses the binary preferences implementation for the graph, building the single
 * PreferencesModule from the Application context and LogService; DaggerPreferenceModule reads
 * every preferences type from it.
 */
package com.obletix.dependency.dagger.module

import android.app.Application

import com.obletix.dependency.module.PreferencesModule
import com.obletix.log.LogService
import com.obletix.preferences.binary.dependency.BinaryPreferencesModule
import dagger.Module
import dagger.Provides

@Module
object DaggerPreferenceProviderModule {
    @JvmStatic
    @Provides
    fun providePreferencesModule(
        application: Application,
        log: LogService
    ): PreferencesModule = BinaryPreferencesModule(
        context = application,
        log = log
    )
}
