/*
 * Adapts the Retrofit auth API to AuthTokenService by passing each call through the ResponseParser
 * and taking the token from the successful body.
 */
package com.obletix.auth.retrofit

import arrow.core.Either
import com.obletix.auth.AuthTokenService
import com.obletix.auth.retrofit.error.ResponseParser
import com.obletix.auth.retrofit.obletix.ObletixAuthApi
import com.obletix.auth.retrofit.obletix.request.GetAuthTokenRequest
import com.obletix.error.ErrorResult

class DelegateAuthTokenService(
    private val api: ObletixAuthApi,
    private val parser: ResponseParser
) : AuthTokenService {
    /**
     * Both methods turn a successful body that has no data or no token into an empty string on the
     * right side, not into an error.
     */
    override suspend fun getApiToken(key: String): Either<ErrorResult, String> = parser.toEither {
        api.getApiToken(key)
    }.map { it.data?.token ?: "" }

    override suspend fun getRefreshedApiToken(token: String): Either<ErrorResult, String> = parser.toEither {
        api.getApiToken(GetAuthTokenRequest(token))
    }.map { it.data?.token ?: "" }
}
