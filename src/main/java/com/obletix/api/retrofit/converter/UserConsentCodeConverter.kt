/*
 * Matches a consent code string case-sensitively against each UserConsentCode's code and returns
 * UNKNOWN when none matches.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.legal.UserConsentCode

internal class UserConsentCodeConverter : Converter<String, UserConsentCode> {

    override fun convert(value: String) = UserConsentCode.values()
        .firstOrNull { code -> code.code == value }
        ?: UserConsentCode.UNKNOWN
}
