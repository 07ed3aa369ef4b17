/*
 * Maps a ResponseRestModel to a ResponseOption.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.ResponseRestModel
import com.obletix.survey.ResponseOption

class ResponseOptionConverter : Converter<ResponseRestModel, ResponseOption> {
    override fun convert(value: ResponseRestModel): ResponseOption {
        // The option id is taken from the model's value field. Both id and label become an empty
        // string when missing.
        return ResponseOption(
            id = value.value ?: "",
            label = value.label ?: ""
        )
    }
}
