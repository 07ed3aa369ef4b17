/*
 * Supplies the production implementation of each configuration interface that ConfigModule
 * requires, handing each one only the dependencies it takes. Every getter builds a new instance on
 * each call rather than caching one, so callers that need a shared instance must keep it
 * themselves.
 */
package com.obletix.config.production.dependency

import android.app.Application
import android.telephony.TelephonyManager

import com.obletix.config.ApplicationConfig
import com.obletix.config.LocationConfig
import com.obletix.config.NetworkConfig
import com.obletix.config.RemoteConfig
import com.obletix.config.UriConfig
import com.obletix.config.production.ProductionApplicationConfig
import com.obletix.config.production.ProductionLocationConfig
import com.obletix.config.production.ProductionNetworkConfig
import com.obletix.config.production.ProductionRemoteConfig
import com.obletix.config.production.ProductionUriConfig
import com.obletix.dependency.module.ConfigModule
import com.obletix.preferences.feature.ApplicationPreferences

class ProductionConfigModule(
    private val application: Application,
    private val preferences: ApplicationPreferences,
    private val telephony: TelephonyManager?
) : ConfigModule {
    override fun getApplicationConfig(): ApplicationConfig = ProductionApplicationConfig(application, preferences)
    override fun getLocationConfig(): LocationConfig = ProductionLocationConfig()
    /**
     * The nullable telephony manager is passed through unchanged, so a missing one reaches
     * ProductionNetworkConfig as null.
     */
    override fun getNetworkConfig(): NetworkConfig = ProductionNetworkConfig(telephony)
    override fun getRemoteConfig(): RemoteConfig = ProductionRemoteConfig()
    override fun getUriConfig(): UriConfig = ProductionUriConfig()
}
