/*
 * Builds and updates the radio-button state for a single-choice question. getInitialState marks
 * the saved answer and, when allowed, appends a free-text "other" entry. Each callback maps the
 * option list to a new one and passes it to getViewState, which allows submit when anything is
 * selected or the question is optional.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption

class SingleSelectOptionModel(
    private val answer: String?,
    private val config: ResponseConfig
) : OptionSelectModel {

    override fun getInitialState(): ViewState {
        val options = config.options
        val radios = options
            .map { option -> SelectableOption(option, option.id == answer) }
            .toMutableList()

        if (config.isOtherAllowed) {
            // Example: saved answer "x" with options "a" and "b" checks other and fills it with
            // "x"; a null answer leaves it unchecked.
            val checked = radios.any { it.id == answer }.not() && answer != null
            val other = ResponseOption("", config.otherLabel)
            val otherRadio = SelectableOption(other, checked, true, answer.orEmpty())
            radios.add(otherRadio)
            return getViewState(radios)
        }
        return getViewState(radios)
    }

    override fun onOptionSelected(option: SelectableOption, values: List<SelectableOption>): ViewState {
        val newValues = values.map {
            // The tapped option keeps the state carried in option, so it can be deselected, and
            // every other option is cleared.
            val isSelected = if (it.id == option.id) option.isSelected else false
            it.copy(isSelected = isSelected)
        }
        return getViewState(newValues)
    }

    override fun onOtherOptionSelected(isOpenOther: Boolean, values: List<SelectableOption>): ViewState {
        val newValues = values.map {
            // Opening other selects it and clears all the rest; closing it clears everything.
            val isSelected = if (it.isOther) isOpenOther else false
            it.copy(isSelected = isSelected)
        }
        return getViewState(newValues, isOpenOther)
    }

    override fun onOtherValue(value: String, values: List<SelectableOption>): ViewState {
        val newValues = values.map {
            // Sets the other text and selects other; the rest of the list is not changed here.
            if (it.isOther) it.copy(isSelected = true, otherValue = value)
            else it
        }
        return getViewState(newValues)
    }

    private fun getViewState(list: List<SelectableOption>, isOpenOther: Boolean = false): ViewState {
        val isSubmitEnabled = list.any { it.isSelected } || config.isMandatory.not()
        return ViewState(list, isSubmitEnabled, isOpenOther)
    }
}
