/*
 * Builds the production ConfigModule from the Application, its preferences and the telephony
 * system service.
 */
package com.obletix.dependency.dagger.module

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.obletix.config.production.dependency.ProductionConfigModule
import com.obletix.dependency.module.ConfigModule
import com.obletix.preferences.feature.ApplicationPreferences
import dagger.Module
import dagger.Provides

@Module
object DaggerConfigModuleProviderModule {
    /**
     * The as? cast yields null when the service is missing or of another type. No exception is
     * thrown, and the telephony-based configs receive null instead.
     */
    @JvmStatic
    @Provides
    fun provideConfigModule(application: Application, preferences: ApplicationPreferences): ConfigModule =
        ProductionConfigModule(
            application = application,
            preferences = preferences,
            telephony = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        )
}
