/*
 * Builds a UserConsent by converting the response's code and status strings with their dedicated
 * converters. A null field is passed on as an empty string, so each converter's no-match fallback
 * handles it.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus

internal class UserConsentConverter : Converter<UserConsentRestModel, UserConsent> {

    private val code: Converter<String, UserConsentCode> = UserConsentCodeConverter()
    private val status: Converter<String, UserConsentStatus> = UserConsentStatusConverter()

    override fun convert(value: UserConsentRestModel) = UserConsent(
        code = code.convert(value.code ?: ""),
        status = status.convert(value.status ?: "")
    )
}
