/*
 * Binds ApiTokenManager to a LabsApiTokenManager that wraps the concrete DelegateApiTokenManager
 * and also takes the legal API and usage-stats permission. The delegate is injected by its class
 * rather than the interface, so it does not loop back into this binding.
 */
package com.obletix.dependency.dagger.module

import com.obletix.api.feature.LegalApi
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.token.ApiTokenManager
import com.obletix.token.delegate.DelegateApiTokenManager
import com.obletix.token.labs.LabsApiTokenManager
import dagger.Module
import dagger.Provides

@Module
object LabsTokenModule {
    @JvmStatic
    @Provides
    fun provideApiTokenManager(
        delegate: DelegateApiTokenManager,
        api: LegalApi,
        permission: AppUsageStatsPermission
    ): ApiTokenManager = LabsApiTokenManager(
        delegate = delegate,
        api = api,
        permission = permission
    )
}
