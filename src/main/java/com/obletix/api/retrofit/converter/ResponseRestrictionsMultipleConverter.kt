/*
 * Maps multiple-choice restrictions to ResponseRestrictions.Multiple.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MultipleRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

class ResponseRestrictionsMultipleConverter : Converter<MultipleRestrictionsRestModel, ResponseRestrictions.Multiple> {
    override fun convert(value: MultipleRestrictionsRestModel): ResponseRestrictions.Multiple {
        // Missing bounds become 0, so an empty model yields min 0 and max 0. Missing exclusive
        // answers yield an empty list.
        return ResponseRestrictions.Multiple(
            min = value.min ?: 0,
            max = value.max ?: 0,
            exclusiveAnswers = value.exclusive_answers ?: emptyList()
        )
    }
}
