/*
 * Turns a multi-select restriction type into the header text for a checkbox list. It picks one
 * string resource for each type and fills its placeholders with the min and/or max counts from the
 * response restrictions.
 */
package com.obletix.submission.view.helper

import android.content.Context
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.survey.ResponseRestrictions

@Suppress("DEPRECATION")
fun Context.getFormattedText(type: MultiSelectOptionModel.Type, restrictions: ResponseRestrictions): String =
    when (type) {
        MultiSelectOptionModel.Type.NONE -> getString(R.string.survey_checkbox_select)
        MultiSelectOptionModel.Type.MIN -> String.format(getString(R.string.survey_checkbox_select_min), restrictions.multiple.min)
        MultiSelectOptionModel.Type.MAX -> String.format(getString(R.string.survey_checkbox_select_max), restrictions.multiple.max)
        MultiSelectOptionModel.Type.MIN_MAX -> String.format(getString(R.string.survey_checkbox_select_min_max), restrictions.multiple.min, restrictions.multiple.max)
        // EXACT fills its single placeholder with the min value, so the exact count shown is
        // whatever restrictions.multiple.min holds.
        MultiSelectOptionModel.Type.EXACT -> String.format(getString(R.string.survey_checkbox_select_exactly), restrictions.multiple.min)
    }
