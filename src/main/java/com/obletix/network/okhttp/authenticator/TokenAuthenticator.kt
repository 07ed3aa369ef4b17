/*
 * Refreshes the API token when OkHttp reports an authentication challenge, then retries the
 * request with a new bearer header. authenticate allows only one retry per request. It fetches a
 * new token from the auth service using the stored refresh token and saves the result in
 * preferences.
 */
package com.obletix.network.okhttp.authenticator

import arrow.core.Either

import com.obletix.api.ApiTokenState
import com.obletix.auth.AuthTokenService
import com.obletix.error.ErrorResult
import com.obletix.log.Logger
import com.obletix.preferences.feature.ApiTokenPreferences

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenAuthenticator(
    private val api: AuthTokenService,
    private val preferences: ApiTokenPreferences
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this request was already a retry, so returning null here stops
        // endless refresh loops.
        if (response.priorResponse != null) return null
        val refreshed = getRefreshedToken()
        return refreshed?.let {
            response.request.newBuilder()
                .header("Authorization", String.format(BEARER_AUTHORIZATION, refreshed))
                .build()
        }
    }

    /**
     * Runs the refresh inside runBlocking because authenticate must return synchronously; a null
     * result means no retry happens.
     */
    private fun getRefreshedToken(): String? = runBlocking {
        val refreshToken = preferences.apiRefreshToken ?: return@runBlocking null
        if (refreshToken.isEmpty()) return@runBlocking null

        val result = api.getRefreshedApiToken(refreshToken)
        when (result) {
            is Either.Left -> {
                val error = result.a
                if (error is ErrorResult.Api) {
                    // The refresh token was rejected, so the stored session is cleared
                    if (error.isBadRequest() || error.isForbiddenError() || error.isNotFoundError()) {
                        preferences.userId = null
                        preferences.apiToken = null
                        preferences.apiRefreshToken = null
                        preferences.apiTokenStatus = ApiTokenState.ABSENT
                    }
                } else if (error is ErrorResult.Unknown) {
                    // Unknown errors are logged only when they carry a non-null error value, and
                    // the stored session is kept.
                    error.error?.also { Logger.e(IllegalStateException(it)) }
                }
                null
            }
            is Either.Right -> {
                // Only the access token is replaced here; the stored refresh token stays as it is.
                preferences.apiToken = result.b
                result.b
            }
        }
    }

    private companion object {
        private const val BEARER_AUTHORIZATION = "Bearer %s"
    }
}
