/*
 * Wraps a response option with selection and enabled flags; the free-text entry uses its typed
 * value as id.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseOption

data class SelectableOption(
    val option: ResponseOption,
    val isSelected: Boolean = false,
    val isOther: Boolean = false,
    val otherValue: String = "",
    val isEnabled: Boolean = true
) {
    val id get() = if (isOther) otherValue else option.id
}
