package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseRestrictions

/**
 * A limit of 0 means none; equal min and max ask for an exact count.
 */
fun ResponseRestrictions.Multiple.getRestrictionType(): MultiSelectOptionModel.Type = when {
    min > 0 && max > 0 && min == max -> MultiSelectOptionModel.Type.EXACT
    min > 0 && max > 0 -> MultiSelectOptionModel.Type.MIN_MAX
    min > 0 -> MultiSelectOptionModel.Type.MIN
    max > 0 -> MultiSelectOptionModel.Type.MAX
    else -> MultiSelectOptionModel.Type.NONE
}
