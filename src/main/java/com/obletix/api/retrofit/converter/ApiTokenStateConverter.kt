package com.obletix.api.retrofit.converter

import com.obletix.api.ApiTokenState
import com.obletix.api.retrofit.Converter

internal class ApiTokenStateConverter : Converter<String, ApiTokenState> {

    /**
     * Exact match on the token_status value; an unknown or empty status yields ABSENT.
     */
    override fun convert(value: String): ApiTokenState =
        ApiTokenState.values().firstOrNull { it.state.isNotEmpty() && it.state == value } ?: ApiTokenState.ABSENT
}
