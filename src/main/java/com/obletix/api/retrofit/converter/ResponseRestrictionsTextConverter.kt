/*
 * Maps text length restrictions to ResponseRestrictions.Text.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.TextRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

class ResponseRestrictionsTextConverter : Converter<TextRestrictionsRestModel, ResponseRestrictions.Text> {
    override fun convert(value: TextRestrictionsRestModel): ResponseRestrictions.Text {
        // Missing bounds become 0, so an empty model gives the same min 0 and max 0 as explicit
        // zeros would.
        return ResponseRestrictions.Text(
            min = value.min ?: 0,
            max = value.max ?: 0
        )
    }
}
