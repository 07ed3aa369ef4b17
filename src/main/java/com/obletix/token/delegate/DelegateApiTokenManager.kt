/*
 * Obtains and checks the stored API token, returning an ApiTokenResult. With no stored token it
 * fetches one using the configured secret key, stores it as anonymous, then checks it. Otherwise
 * it checks the stored token through the user check status call. A refused stored token clears all
 * preferences and is fetched again once; other failures become error results.
 */
package com.obletix.token.delegate

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.AuthApi
import com.obletix.auth.AuthTokenService
import com.obletix.auth.RequiredAction
import com.obletix.auth.UserCheckStatus
import com.obletix.config.ApiConfig
import com.obletix.error.ApiException
import com.obletix.error.ErrorResult
import com.obletix.error.UnauthorisedException
import com.obletix.log.LogService
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.token.ApiTokenManager
import com.obletix.token.ApiTokenResult

class DelegateApiTokenManager(
    private val api: AuthApi,
    private val auth: AuthTokenService,
    private val config: ApiConfig,
    private val log: LogService,
    private val preferences: Preferences,
    private val token: ApiTokenPreferences
) : ApiTokenManager {

    /**
     * Only ABSENT triggers a fetch; every other state, including ANONYMOUS, is checked with the
     * server first.
     */
    override suspend fun getApiToken(): ApiTokenResult =
        when (token.apiTokenStatus) {
            ApiTokenState.ABSENT -> onFetchApiToken()
            else -> onValidateToken()
        }

    /**
     * A failed fetch is returned as an error. On success, the token and its ANONYMOUS state are
     * stored before checking, and isFetched true prevents a second refresh if the check is
     * refused.
     */
    private suspend fun onFetchApiToken(): ApiTokenResult =
        auth.getApiToken(config.apiSecretKey)
            .fold(
                ifLeft = { ApiTokenResult.Error(it) },
                ifRight = {
                    token.apiToken = it
                    token.apiTokenStatus = ApiTokenState.ANONYMOUS
                    onValidateToken(isFetched = true)
                }
            )

    private suspend fun onValidateToken(isFetched: Boolean = false): ApiTokenResult =
        api.getUserCheckStatus().fold(
            ifLeft = { onError(it, isFetched) },
            ifRight = { onUserCheckComplete(it) }
        )

    /**
     * Examples: GDPR with ANONYMOUS gives Success(ANONYMOUS). GDPR with NORMAL_BEE gives
     * Action(GDPR). Any other action except NONE gives Action. NONE gives Success.
     */
    private fun onUserCheckComplete(status: UserCheckStatus): ApiTokenResult =
        when {
            // A GDPR action is only reported for normal and super bees
            status.action == RequiredAction.GDPR && !listOf(ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE).contains(status.token) -> {
                ApiTokenResult.Success(status.token)
            }
            status.action != RequiredAction.NONE -> {
                ApiTokenResult.Action(status.action)
            }
            else -> ApiTokenResult.Success(status.token)
        }

    private suspend fun onError(e: Throwable, isFetched: Boolean): ApiTokenResult {
        log.error(e)
        return when {
            !isFetched && (e is UnauthorisedException || e is ApiError.AuthenticationError) -> {
                // An unauthorised response triggers a wipe of stored preferences and a fresh token
                // fetch. A token fetched just now that is still refused is reported as an error
                // instead of being fetched again.
                onRefreshApiToken()
            }
            // API exceptions keep their message, errors and code for the caller; any other
            // throwable is reported as a network error.
            e is ApiException -> {
                ApiTokenResult.Error(ErrorResult.Api(e.message, e.errors, e.code))
            }
            else -> ApiTokenResult.Error(ErrorResult.Network)
        }
    }

    /**
     * Preferences are cleared before the fetch so the new token is written into emptied storage.
     * The fetch validates with isFetched true, which limits this path to one retry.
     */
    private suspend fun onRefreshApiToken(): ApiTokenResult {
        preferences.clear()
        return onFetchApiToken()
    }

}
