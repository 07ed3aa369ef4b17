/*
 * Flattens the verification-code mutation result into a SetVerificationCodeResponse, replacing
 * nulls with defaults.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.SetVerificationCodeMutation
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.converter.Converter

class SetVerificationCodeResponseConverter : Converter<SetVerificationCodeMutation.VerificationCode, SetVerificationCodeResponse> {

    override fun convert(value: SetVerificationCodeMutation.VerificationCode) = SetVerificationCodeResponse(
        isCodeValid = value.verifySuccess,
        user = value.userId?.toLong() ?: 0L,
        token = value.token ?: "",
        refreshToken = value.refreshToken ?: ""
    )

}
