/*
 * Builds and updates the checkbox state for a multiple-choice question from saved answers and the
 * question config. getInitialState marks the saved options and, when allowed, appends a free-text
 * "other" entry. Each callback maps the current option list to a new one and hands it to
 * getViewState, which recounts selections, sets each option's enabled flag and decides whether
 * submit is allowed. Picking an exclusive answer clears the other choices, and picking a
 * non-exclusive option or typing other text clears the exclusive ones.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption

class MultiSelectOptionModel(
    private val answers: List<String>,
    private val config: ResponseConfig
) : OptionSelectModel {

    enum class Type {
        NONE,
        MIN,
        MAX,
        MIN_MAX,
        EXACT
    }

    private val restrictions = config.restrictions
    /**
     * Computed once from the AnswerConfig extension; every submit check branches on it.
     */
    private val restrictionType = config.restrictions.multiple.restrictionType

    override fun getInitialState(): ViewState {
        val options = config.options
        val radios = options
            .map { option -> SelectableOption(option, answers.contains(option.id)) }
            .toMutableList()

        if (config.isOtherAllowed) {
            // An answer that matches none of the options is the free-text "other" value
            val otherAnswer = answers
                .firstOrNull { answer -> options.none { it.id == answer } }
                ?.orEmpty()
                .orEmpty()
            // The other entry has an empty option id; SelectableOption.id returns its typed text
            // instead.
            val other = ResponseOption("", config.otherLabel)
            val otherRadio = SelectableOption(
                option = other,
                isSelected = otherAnswer.isNotEmpty(),
                isOther = true,
                otherValue = otherAnswer
            )
            radios.add(otherRadio)
            return getViewState(radios)
        }
        return getViewState(radios)
    }

    override fun onOptionSelected(
        option: SelectableOption,
        values: List<SelectableOption>
    ): ViewState = when {
        // With exclusive answer "none", checking "none" while "a" and "b" are checked leaves only
        // "none" selected.
        option.isSelected && isExclusiveAnswer(option) ->
            selectOptionUnSelectTheRest(option, values)

        option.isSelected && !isExclusiveAnswer(option) ->
            selectOptionUnSelectExclusive(option, values)

        else -> unSelectOptionLeaveTheRest(option, values)
    }

    override fun onOtherValue(value: String, values: List<SelectableOption>): ViewState {
        val radios = values.map { option ->
            when {
                // Typing other text behaves like choosing a non-exclusive option, so exclusive
                // answers are cleared.
                option.isOther -> option.copy(isSelected = true, otherValue = value)
                isExclusiveAnswer(option) -> option.copy(isSelected = false)
                else -> option
            }
        }
        return getViewState(radios)
    }

    override fun onOtherOptionSelected(isOpenOther: Boolean, values: List<SelectableOption>): ViewState =
        getViewState(
            values.map { option ->
                when {
                    // Toggles only the other entry; isOpenOther reaches the view state only here,
                    // while the other callbacks leave it false.
                    option.isOther -> option.copy(isSelected = !option.isSelected)
                    else -> option
                }
            },
            isOpenOther
        )

    /**
     * Example with min 2 and max 4 (MIN_MAX): an optional question allows 0 to 4 selections, and a
     * mandatory one allows only 2 to 4.
     */
    private fun isSubmitEnabled(selectedCount: Int): Boolean = when (restrictionType) {
        Type.NONE ->
            selectedCount > 0 || !config.isMandatory
        Type.MIN ->
            selectedCount >= restrictions.multiple.min || selectedCount == 0 && !config.isMandatory
        Type.MAX ->
            selectedCount <= restrictions.multiple.max && (selectedCount > 0 || !config.isMandatory)
        Type.MIN_MAX ->
            selectedCount >= restrictions.multiple.min && selectedCount <= restrictions.multiple.max ||
                selectedCount <= restrictions.multiple.max && !config.isMandatory
        // EXACT means min equals max, so only that count passes, or zero when the question is
        // optional.
        Type.EXACT ->
            selectedCount == restrictions.multiple.min && selectedCount == restrictions.multiple.max ||
                selectedCount == 0 && !config.isMandatory
    }

    /**
     * A max of 0 means no upper limit; with max 3, the third selection disables further picks.
     */
    private fun isSelectionEnabled(selectedCount: Int): Boolean =
        restrictions.multiple.max == 0 || selectedCount < restrictions.multiple.max

    private fun isExclusiveAnswer(option: SelectableOption) =
        restrictions.multiple.exclusiveAnswers.contains(option.id)

    private fun selectOptionUnSelectTheRest(
        option: SelectableOption,
        list: List<SelectableOption>
    ) = getViewState(list.map { it.copy(isSelected = it.id == option.id) })

    private fun selectOptionUnSelectExclusive(
        option: SelectableOption,
        list: List<SelectableOption>
    ) = getViewState(
        list.map {
            when {
                it.id == option.id -> it.copy(isSelected = true)
                isExclusiveAnswer(it) -> it.copy(isSelected = false)
                else -> it
            }
        }
    )

    private fun unSelectOptionLeaveTheRest(
        option: SelectableOption,
        list: List<SelectableOption>
    ) = getViewState(
        list.map { if (it.id == option.id) it.copy(isSelected = false) else it }
    )

    private fun isExcludedOptionSelected(list: List<SelectableOption>) =
        list.any { it.isSelected && isExclusiveAnswer(it) }

    private fun getViewState(list: List<SelectableOption>, isOpenOther: Boolean = false): ViewState {
        val selectedCount = list.count { it.isSelected }
        val selectionEnabled = isSelectionEnabled(selectedCount)
        // Any selected exclusive answer allows submit regardless of the count rules.
        val isSubmitEnabled = isSubmitEnabled(selectedCount) || isExcludedOptionSelected(list)

        // At the limit, only the selected options stay enabled, so the user can deselect but not
        // add.
        val selectOptions = if (!selectionEnabled) {
            list.map { option: SelectableOption -> option.copy(isEnabled = option.isSelected) }
        } else list.map { option: SelectableOption -> option.copy(isEnabled = true) }

        return ViewState(
            options = selectOptions,
            isSubmitEnabled = isSubmitEnabled,
            isOpenOther = isOpenOther
        )
    }
}
