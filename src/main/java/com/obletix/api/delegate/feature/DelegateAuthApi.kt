/*
 * Implements AuthApi by forwarding each call, unchanged, to one of two other AuthApi instances.
 * The verification-code, registration-complete and registration-blocked calls go to apollo, and
 * only getUserCheckStatus goes to retrofit.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.auth.UserCheckStatus
import com.obletix.telephony.PhoneCountry

/**
 * The class keeps no state of its own. Each Either result, success or ApiError, comes back exactly
 * as the chosen delegate returned it.
 */
class DelegateAuthApi(
    private val apollo: AuthApi,
    private val retrofit: AuthApi
) : AuthApi {

    override suspend fun getVerificationCode(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, GetVerificationCodeResponse> = apollo.getVerificationCode(country, phone)

    override suspend fun setVerificationCode(
        country: PhoneCountry,
        phone: String,
        code: String
    ): Either<ApiError, SetVerificationCodeResponse> = apollo.setVerificationCode(country, phone, code)

    override suspend fun setRegistrationComplete(
        request: SetRegistrationCompleteRequest
    ): Either<ApiError, SetRegistrationCompleteResponse> = apollo.setRegistrationComplete(request)

    override suspend fun setRegistrationBlocked(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, Boolean> = apollo.setRegistrationBlocked(country, phone)

    /**
     * This is the one call that reads from retrofit; routing another method there only means
     * changing its delegate.
     */
    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> = retrofit.getUserCheckStatus()
}
