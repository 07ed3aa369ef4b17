/*
 * Builds the Amazon-backed RemoteStorageModule from the Cognito API, remote config, log service
 * and Cognito preferences. CognitoPreferences is bound by DaggerPreferenceModule, so both
 * preference modules must sit in the same component for this provider to resolve.
 */
package com.obletix.dependency.dagger.module

import com.obletix.api.feature.CognitoApi
import com.obletix.config.RemoteConfig
import com.obletix.dependency.module.RemoteStorageModule
import com.obletix.log.LogService
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.remote.amazon.dependency.AmazonRemoteStorageModule
import dagger.Module
import dagger.Provides

@Module
object DaggerRemoteStorageProviderModule {
    @JvmStatic
    @Provides
    fun provideRemoteStorageModule(
        api: CognitoApi,
        config: RemoteConfig,
        log: LogService,
        preferences: CognitoPreferences
    ): RemoteStorageModule = AmazonRemoteStorageModule(
        api = api,
        config = config,
        log = log,
        preferences = preferences
    )
}
