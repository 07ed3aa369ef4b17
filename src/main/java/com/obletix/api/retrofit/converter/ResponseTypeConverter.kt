/*
 * Resolves a response type string to a ResponseType by exact match on type.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.ResponseType

class ResponseTypeConverter : Converter<String, ResponseType> {
    override fun convert(value: String): ResponseType {
        // Strings that match no constant fall back to NONE.
        return ResponseType.values().firstOrNull { it.type == value } ?: ResponseType.NONE
    }
}
