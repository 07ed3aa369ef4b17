/*
 * Looks up a UserConsentCode by its code string and falls back to UNKNOWN when none matches.
 */
package com.obletix.api.apollo.converter

import com.obletix.converter.Converter
import com.obletix.legal.UserConsentCode

class UserConsentCodeConverter : Converter<String, UserConsentCode> {

    override fun convert(value: String) = UserConsentCode
        .values()
        .firstOrNull { code -> code.code == value }
        ?: UserConsentCode.UNKNOWN

}
