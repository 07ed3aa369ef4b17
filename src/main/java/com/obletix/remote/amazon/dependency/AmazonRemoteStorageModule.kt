/*
 * Builds one ApiCognitoIdentityProvider from the Cognito API and preferences when the module is
 * constructed. getRemoteStorage then pairs that provider with the remote config and log service in
 * an AmazonRemoteStorage.
 */
package com.obletix.remote.amazon.dependency

import com.obletix.api.feature.CognitoApi
import com.obletix.config.RemoteConfig
import com.obletix.dependency.module.RemoteStorageModule
import com.obletix.log.LogService
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.remote.RemoteStorage
import com.obletix.remote.amazon.AmazonRemoteStorage
import com.obletix.remote.amazon.cognito.ApiCognitoIdentityProvider

class AmazonRemoteStorageModule(
    api: CognitoApi,
    private val config: RemoteConfig,
    private val log: LogService,
    preferences: CognitoPreferences
) : RemoteStorageModule {
    private val cognito: ApiCognitoIdentityProvider = ApiCognitoIdentityProvider(api, preferences)

    /**
     * A new AmazonRemoteStorage is made on every call, but all of them share the single cognito
     * provider.
     */
    override fun getRemoteStorage(): RemoteStorage = AmazonRemoteStorage(
        cognito,
        config,
        log
    )
}
