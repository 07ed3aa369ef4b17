/*
 * Describes which authenticator a client should use: a token refresh backed by the auth service
 * and stored tokens, or none.
 */
package com.obletix.network

import com.obletix.auth.AuthTokenService
import com.obletix.preferences.feature.ApiTokenPreferences

sealed class NetworkAuthenticator {
    data class Token(
        val api: AuthTokenService,
        val preferences: ApiTokenPreferences
    ) : NetworkAuthenticator()

    object None : NetworkAuthenticator()
}
