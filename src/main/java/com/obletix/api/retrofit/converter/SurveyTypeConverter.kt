/*
 * Maps a raw type string to the first SurveyType whose value matches exactly, or otherwise
 * UNKNOWN.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.SurveyType

internal class SurveyTypeConverter : Converter<String, SurveyType> {

    override fun convert(value: String) = SurveyType.values()
        .firstOrNull { type -> type.value == value }
        ?: SurveyType.UNKNOWN
}
