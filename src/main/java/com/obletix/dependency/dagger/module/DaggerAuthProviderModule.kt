package com.obletix.dependency.dagger.module

import com.obletix.auth.retrofit.dependency.RetrofitAuthModule
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.AuthModule
import com.obletix.network.NetworkWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DaggerAuthProviderModule {
    /**
     * Token fetch and refresh go over REST on the client it is given (the anonymous one).
     */
    @JvmStatic
    @Provides
    fun provideAuthModule(@Named("anonymous") network: NetworkWrapper, config: ApiConfig): AuthModule = RetrofitAuthModule(
        network = network,
        config = config
    )
}
