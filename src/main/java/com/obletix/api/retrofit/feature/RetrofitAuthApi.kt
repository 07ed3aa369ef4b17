/*
 * Implements the authentication API over ObletixApi. The user-check status call runs the suspend
 * request inside ResponseParser.toEither, then maps the data field of the success value through a
 * converter held as a field. Callers get a domain UserCheckStatus on the right, while failures
 * stay as ApiError on the left.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.UserCheckStatusConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.auth.UserCheckStatus
import com.obletix.telephony.PhoneCountry

/**
 * Adapts ObletixApi calls to AuthApi, turning each response into an Either through
 * ResponseParser.
 */
class RetrofitAuthApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : AuthApi {

    /**
     * Built once per instance and reused for every status conversion; it receives only the
     * payload's data field, never the whole response wrapper.
     */
    private val status: Converter<UserCheckRestModel, UserCheckStatus> = UserCheckStatusConverter()

    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> {
        return parser.toEither {
            api.getUserCheckStatus()
        }.map {
            status.convert(it.data)
        }
    }

    override suspend fun getVerificationCode(country: PhoneCountry, phoneNumber: String): Either<ApiError, GetVerificationCodeResponse> {
        TODO()
    }

    override suspend fun setVerificationCode(country: PhoneCountry, phoneNumber: String, code: String): Either<ApiError, SetVerificationCodeResponse> {
        TODO()
    }

    override suspend fun setRegistrationComplete(request: SetRegistrationCompleteRequest): Either<ApiError, SetRegistrationCompleteResponse> {
        TODO()
    }

    override suspend fun setRegistrationBlocked(country: PhoneCountry, phoneNumber: String): Either<ApiError, Boolean> {
        TODO()
    }

}
