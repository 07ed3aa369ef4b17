/*
 * Returns the stored Cognito identity while its expiry is still in the future; otherwise it
 * fetches a new one from the API and stores it once that succeeds.
 */
package com.obletix.remote.amazon.cognito

import com.obletix.api.feature.CognitoApi
import com.obletix.cognito.CognitoIdentity
import com.obletix.preferences.feature.CognitoPreferences
import io.reactivex.Single
import org.threeten.bp.OffsetDateTime

class ApiCognitoIdentityProvider(
        private val api: CognitoApi,
        private val preferences: CognitoPreferences
) : CognitoIdentityProvider {
    /**
     * If expires cannot be parsed, parse throws at once, before any Single is built.
     */
    override fun getCognitoIdentity(): Single<CognitoIdentity> = preferences.cognito?.takeIf { identity ->
        OffsetDateTime.parse(identity.expires).isAfter(OffsetDateTime.now())
    }?.let { Single.just(it) } ?: api.getCognitoIdentity().doOnSuccess { identity ->
        preferences.cognito = identity
    }
}
