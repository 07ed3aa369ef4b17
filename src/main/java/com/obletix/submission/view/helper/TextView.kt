/*
 * Sets the view's text to the checkbox header built from its own context, so the wording follows
 * the restriction type.
 */
package com.obletix.submission.view.helper

import android.widget.TextView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.survey.ResponseRestrictions

@Suppress("DEPRECATION")
fun TextView.setCheckboxHeader(restrictionType: MultiSelectOptionModel.Type, restrictions: ResponseRestrictions) {
    text = context.getFormattedText(restrictionType, restrictions)
}
