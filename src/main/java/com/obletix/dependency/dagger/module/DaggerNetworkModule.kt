/*
 * Builds both NetworkWrappers from the shared NetworkModule, each with its interceptors in list
 * order and an authenticator. Both clients send the same headers, taken from ApplicationConfig and
 * NetworkConfig; only the authenticated client adds Authorization and a Token authenticator.
 */
package com.obletix.dependency.dagger.module

import com.obletix.auth.AuthTokenService
import com.obletix.config.ApplicationConfig
import com.obletix.config.NetworkConfig
import com.obletix.dependency.module.NetworkModule
import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper
import com.obletix.preferences.feature.ApiTokenPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The two HTTP clients: the anonymous one fetches and refreshes tokens, the authenticated one
 * carries the bearer token and refreshes it on 401.
 */
@Module
object DaggerNetworkModule {
    /**
     * NetworkAuthenticator.None matters here. AuthTokenService works over this client, so a
     * failing token call made through it cannot start another refresh.
     */
    @JvmStatic
    @Provides
    @Named("anonymous")
    fun provideAnonymousOkHttpClient(
        module: NetworkModule,
        application: ApplicationConfig,
        network: NetworkConfig
    ): NetworkWrapper = module.getNetworkWrapper(
        listOf(
            NetworkInterceptor.Headers(application, network),
            NetworkInterceptor.Gzip,
            NetworkInterceptor.Log
        ),
        NetworkAuthenticator.None
    )

    /**
     * Authorization comes after Headers and before Gzip and Log in the list. The Token
     * authenticator uses AuthTokenService, which runs over the anonymous client, and it reads the
     * same ApiTokenPreferences as the Authorization interceptor.
     */
    @JvmStatic
    @Provides
    @Named("authenticated")
    fun provideAuthenticatedOkHttpClient(
        module: NetworkModule,
        api: AuthTokenService,
        application: ApplicationConfig,
        network: NetworkConfig,
        preferences: ApiTokenPreferences
    ): NetworkWrapper = module.getNetworkWrapper(
        listOf(
            NetworkInterceptor.Headers(application, network),
            NetworkInterceptor.Authorization(preferences),
            NetworkInterceptor.Gzip,
            NetworkInterceptor.Log
        ),
        NetworkAuthenticator.Token(api, preferences)
    )
}
