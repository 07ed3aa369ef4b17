/*
 * Maps the login mutation's status onto verification-code responses. A missing login payload gives
 * Error, both blocking statuses give Blocked, and the two success statuses differ only in
 * isNewUser.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetVerificationCodeMutation
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.type.LoginStatusEnum
import com.obletix.converter.Converter

class GetVerificationCodeResponseConverter :
    Converter<GetVerificationCodeMutation.Data, GetVerificationCodeResponse> {

    override fun convert(value: GetVerificationCodeMutation.Data): GetVerificationCodeResponse {
        // hasVerificationTries can be null, and both success branches then report that no retry is
        // available.
        return value.login?.let { data ->
            when (data.status) {
                // BLOCKED and BLOCKED_COUNTRY give the same result, so callers can't tell them
                // apart.
                LoginStatusEnum.BLOCKED -> GetVerificationCodeResponse.Blocked
                LoginStatusEnum.BLOCKED_COUNTRY -> GetVerificationCodeResponse.Blocked
                LoginStatusEnum.EXISTING_USER -> GetVerificationCodeResponse.Success(
                    isNewUser = false,
                    isRetryAvailable = data.hasVerificationTries ?: false
                )
                LoginStatusEnum.INVALID_NUMBER -> GetVerificationCodeResponse.InvalidNumber
                LoginStatusEnum.NEW_USER -> GetVerificationCodeResponse.Success(
                    isNewUser = true,
                    isRetryAvailable = data.hasVerificationTries ?: false
                )
                LoginStatusEnum.RETRY_EXCEEDED -> GetVerificationCodeResponse.RetryLimitReached
                LoginStatusEnum.RETRY_TIMEOUT -> GetVerificationCodeResponse.RetryCooldown
                LoginStatusEnum.UNKNOWN__ -> throw NotImplementedError()
            }
        } ?: GetVerificationCodeResponse.Error
    }
}
