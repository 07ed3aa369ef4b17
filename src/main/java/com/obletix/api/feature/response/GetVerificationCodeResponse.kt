/*
 * Lists the outcomes of requesting a verification code: five data-free objects, or Success, which
 * tells whether the user is new and whether retry is available.
 */
package com.obletix.api.feature.response

sealed class GetVerificationCodeResponse {
    object Blocked : GetVerificationCodeResponse()
    object Error : GetVerificationCodeResponse()
    object InvalidNumber : GetVerificationCodeResponse()
    object RetryCooldown : GetVerificationCodeResponse()
    object RetryLimitReached : GetVerificationCodeResponse()

    data class Success(val isNewUser: Boolean,
                       val isRetryAvailable: Boolean) : GetVerificationCodeResponse()
}
