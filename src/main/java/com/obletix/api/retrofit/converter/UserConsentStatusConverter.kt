/*
 * Returns the first UserConsentStatus whose status equals the given string exactly, or UNKNOWN if
 * no entry matches.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.legal.UserConsentStatus

internal class UserConsentStatusConverter : Converter<String, UserConsentStatus> {

    override fun convert(value: String) = UserConsentStatus.values()
        .firstOrNull { status -> status.status == value }
        ?: UserConsentStatus.UNKNOWN
}
