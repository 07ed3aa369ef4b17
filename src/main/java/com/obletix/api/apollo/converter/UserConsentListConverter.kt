/*
 * Turns the consent-list query data into UserConsent values. Each entry's code and status go
 * through UserConsentCodeConverter and UserConsentStatusConverter, which are held as fields and
 * reused for every entry.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetUserConsentListQuery
import com.obletix.api.type.ConsentStatusEnum
import com.obletix.converter.Converter
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus

class UserConsentListConverter : Converter<GetUserConsentListQuery.Data, List<UserConsent>> {

    private val code: Converter<String, UserConsentCode> = UserConsentCodeConverter()
    private val status: Converter<ConsentStatusEnum, UserConsentStatus> = UserConsentStatusConverter()

    /**
     * A null viewer or consents list yields an empty list, while unrecognised codes or statuses
     * still produce entries marked UNKNOWN instead of being dropped.
     */
    override fun convert(value: GetUserConsentListQuery.Data): List<UserConsent> = value.viewer?.consents?.map { consent ->
        UserConsent(
            code = code.convert(consent.consentCode),
            status = status.convert(consent.status)
        )
    } ?: emptyList()

}
