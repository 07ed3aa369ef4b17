/*
 * Sends the user's consent choices to the Retrofit service and maps the reply back into domain
 * consents.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either

import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.UserConsentConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.api.retrofit.obletix.request.SubmitUserConsentListRequest
import com.obletix.legal.UserConsent

import io.reactivex.Single

internal class RetrofitLegalApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : LegalApi {

    /**
     * Used only to convert the models returned by the service, not to build the request.
     */
    private val consent: Converter<UserConsentRestModel, UserConsent> = UserConsentConverter()

    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> {
        throw NotImplementedError()
    }

    override fun setUserConsentList(consents: List<UserConsent>): Single<Either<ApiError, List<UserConsent>>> =
        consents
            .map { UserConsentRestModel(code = it.code.code, status = it.status.status) }
            .let { request -> SubmitUserConsentListRequest(request) }
            .let { request -> api.setUserConsentList(body = request) }
            .map { response -> parser.toEither(response) }
            .map { response ->
                response.map { result ->
                    result.data.map { value ->
                        consent.convert(value)
                    }
                }
            }
}
