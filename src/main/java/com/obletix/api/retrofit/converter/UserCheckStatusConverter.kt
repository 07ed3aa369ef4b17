/*
 * Builds a UserCheckStatus by passing required_action and token_status to their own string
 * converters. A missing field is sent as an empty string rather than null, so each sub-converter's
 * fallback decides the result.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.ApiTokenState
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.auth.RequiredAction
import com.obletix.auth.UserCheckStatus

internal class UserCheckStatusConverter : Converter<UserCheckRestModel, UserCheckStatus> {

    private val action: Converter<String, RequiredAction> = RequiredActionConverter()
    private val token: Converter<String, ApiTokenState> = ApiTokenStateConverter()

    override fun convert(value: UserCheckRestModel) = UserCheckStatus(
        action = action.convert(value.required_action ?: ""),
        token = token.convert(value.token_status ?: "")
    )
}
