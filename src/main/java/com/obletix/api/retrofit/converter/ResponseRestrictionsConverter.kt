/*
 * Assembles a ResponseRestrictions from a RestrictionsRestModel by sending each of its four nested
 * groups (numeric, text, media and multiple) through its own sub-converter. Each sub-converter is
 * created once per instance and reused across calls. A missing group is replaced by a
 * default-constructed rest model, so every group in the result is still built and carries that
 * sub-converter's own defaults.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MediaRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.MultipleRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.NumericRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.RestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.TextRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

class ResponseRestrictionsConverter : Converter<RestrictionsRestModel, ResponseRestrictions> {
    private val media: Converter<MediaRestrictionsRestModel, ResponseRestrictions.Media> = ResponseRestrictionsMediaConverter()
    private val multiple: Converter<MultipleRestrictionsRestModel, ResponseRestrictions.Multiple> = ResponseRestrictionsMultipleConverter()
    private val numeric: Converter<NumericRestrictionsRestModel, ResponseRestrictions.Numeric> = ResponseRestrictionsNumericConverter()
    private val text: Converter<TextRestrictionsRestModel, ResponseRestrictions.Text> = ResponseRestrictionsTextConverter()

    override fun convert(value: RestrictionsRestModel): ResponseRestrictions {
        // With an empty model, text and multiple bounds come out as 0. Numeric min and max are
        // passed through unchanged, and media orientation is resolved from an empty string.
        return ResponseRestrictions(
            numeric = numeric.convert(value.numeric ?: NumericRestrictionsRestModel()),
            text = text.convert(value.text ?: TextRestrictionsRestModel()),
            media = media.convert(value.media ?: MediaRestrictionsRestModel()),
            multiple = multiple.convert(value.multiple ?: MultipleRestrictionsRestModel())
        )
    }
}
