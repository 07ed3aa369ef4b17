/*
 * Builds a mandatory checkbox model over four options, with "none" as the exclusive value, chosen
 * min and max counts and optional preselected answers. It checks the enabled, selected and submit
 * flags of the states the model returns. Selections are fed back one at a time: each call gets one
 * option with its new flag plus the previous state's options.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Multiple choice: a maximum locks further options, a minimum holds back submit, exclusive answers stand alone. */
class MultiSelectOptionModelTest {

    private val options = listOf("a", "b", "c", "none").map { ResponseOption(it, it) }

    private fun model(min: Int, max: Int, answers: List<String> = emptyList()) = MultiSelectOptionModel(
        answers,
        ResponseConfig(
            type = ResponseType.CHECKBOX, isMandatory = true, options = options,
            restrictions = ResponseRestrictions(multiple = ResponseRestrictions.Multiple(min, max, listOf("none")))
        )
    )

    @Test
    fun reachingTheMaximumLocksTheOtherOptions() {
        val state = model(0, 2, listOf("a", "b")).getInitialState()

        assertTrue(state.isSubmitEnabled)
        // With a and b picked and a maximum of 2, only the picked options stay enabled; c and the
        // exclusive none are both locked.
        assertEquals(listOf(true, true, false, false), state.options.map { it.isEnabled })
        // With no answer and a minimum of 0, submit is still expected to be off for this mandatory
        // question.
        assertFalse(model(0, 2).getInitialState().isSubmitEnabled)
    }

    @Test
    fun submitNeedsTheMinimumUnlessAnExclusiveAnswerIsPicked() {
        val model = model(2, 3)
        val initial = model.getInitialState()
        val one = model.onOptionSelected(initial.options[0].copy(isSelected = true), initial.options)
        assertFalse(one.isSubmitEnabled)

        val two = model.onOptionSelected(one.options[1].copy(isSelected = true), one.options)
        assertTrue(two.isSubmitEnabled)

        // Picking none after a and b clears both, and submit stays on with one selection, even
        // though the minimum is 2.
        val none = model.onOptionSelected(two.options[3].copy(isSelected = true), two.options)
        assertEquals(listOf(false, false, false, true), none.options.map { it.isSelected })
        assertTrue(none.isSubmitEnabled)
    }
}
