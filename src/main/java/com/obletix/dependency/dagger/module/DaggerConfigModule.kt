/*
 * Splits the bound ConfigModule into five config bindings, so each consumer depends on one config
 * type. The module itself is a ProductionConfigModule from DaggerConfigModuleProviderModule.
 */
package com.obletix.dependency.dagger.module

import com.obletix.config.ApplicationConfig
import com.obletix.config.LocationConfig
import com.obletix.config.NetworkConfig
import com.obletix.config.RemoteConfig
import com.obletix.config.UriConfig
import com.obletix.dependency.module.ConfigModule
import dagger.Module
import dagger.Provides

/**
 * Hands out each config of the bound ConfigModule.
 */
@Module
object DaggerConfigModule {
    @JvmStatic
    @Provides
    fun provideApplicationConfig(module: ConfigModule): ApplicationConfig = module.applicationConfig

    @JvmStatic
    @Provides
    fun provideLocationConfig(module: ConfigModule): LocationConfig = module.locationConfig

    /**
     * The ConfigModule behind this is given a TelephonyManager that may be null.
     * ProductionNetworkConfig, given a null TelephonyManager, reports empty ids and null names.
     */
    @JvmStatic
    @Provides
    fun provideNetworkConfig(module: ConfigModule): NetworkConfig = module.networkConfig

    @JvmStatic
    @Provides
    fun provideRemoteConfig(module: ConfigModule): RemoteConfig = module.remoteConfig

    @JvmStatic
    @Provides
    fun provideUriConfig(module: ConfigModule): UriConfig = module.uriConfig
}
