/*
 * Exposes the bound AuthModule's AuthTokenService, which DaggerAuthProviderModule builds over the
 * anonymous HTTP client.
 */
package com.obletix.dependency.dagger.module

import com.obletix.auth.AuthTokenService
import com.obletix.dependency.module.AuthModule
import dagger.Module
import dagger.Provides

@Module
object DaggerAuthModule {
    @JvmStatic
    @Provides
    fun provideAuthTokenService(module: AuthModule): AuthTokenService = module.authTokenService
}
