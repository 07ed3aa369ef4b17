/*
 * Maps numeric restrictions to ResponseRestrictions.Numeric.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.NumericRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

class ResponseRestrictionsNumericConverter : Converter<NumericRestrictionsRestModel, ResponseRestrictions.Numeric> {
    override fun convert(value: NumericRestrictionsRestModel): ResponseRestrictions.Numeric {
        // min and max are copied with no default, so a missing bound is passed on as it is rather
        // than turned into 0. Only decimals falls back to 0.
        return ResponseRestrictions.Numeric(
            min = value.min,
            max = value.max,
            decimals = value.decimals ?: 0
        )
    }
}
