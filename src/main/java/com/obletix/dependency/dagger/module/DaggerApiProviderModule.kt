package com.obletix.dependency.dagger.module

import com.obletix.api.apollo.dependency.ApolloApiModule
import com.obletix.api.delegate.dependency.DelegateApiModule
import com.obletix.api.retrofit.dependency.RetrofitApiModule
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DaggerApiProviderModule {
    /**
     * GraphQL and REST modules over the same client, each API routed by DelegateApiModule. The
     * tree holds no separate labs module, so the REST module serves the labs APIs too.
     */
    @JvmStatic
    @Provides
    fun provideApiModule(
        config: ApiConfig,
        log: LogService,
        @Named("authenticated") network: NetworkWrapper
    ): ApiModule {
        val retrofit = RetrofitApiModule(log = log, network = network, config = config)
        return DelegateApiModule(
            apollo = ApolloApiModule(config = config, log = log, network = network),
            labs = retrofit,
            retrofit = retrofit
        )
    }
}
