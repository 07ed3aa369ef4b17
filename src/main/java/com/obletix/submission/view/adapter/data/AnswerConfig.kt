/*
 * Classifies a multiple-choice restriction by which of its min and max bounds are nonzero, where
 * zero means no bound.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseRestrictions

val ResponseRestrictions.Multiple.restrictionType
    get() = when {
        min == 0 && max == 0 -> MultiSelectOptionModel.Type.NONE
        min == 0 -> MultiSelectOptionModel.Type.MAX
        max == 0 -> MultiSelectOptionModel.Type.MIN
        min != max -> MultiSelectOptionModel.Type.MIN_MAX
        else -> MultiSelectOptionModel.Type.EXACT
    }
