package com.obletix.dependency.dagger.module

import com.obletix.config.ApplicationConfig
import com.obletix.dependency.module.NetworkModule
import com.obletix.network.okhttp.dependency.OkHttpNetworkModule
import dagger.Module
import dagger.Provides

@Module
object DaggerNetworkProviderModule {
    /**
     * Both clients share one HTTP cache in the application's cache directory.
     */
    @JvmStatic
    @Provides
    fun provideNetworkModule(application: ApplicationConfig): NetworkModule = OkHttpNetworkModule(application.cacheDirectory)
}
