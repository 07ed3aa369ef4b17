/*
 * Groups string-keyed rules with separate other, empty and fallback rules, each defaulting to the
 * empty rule.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class QuestionRules(
    val values: Map<String, QuestionRule> = emptyMap(),
    val other: QuestionRule = QuestionRule.EMPTY,
    val empty: QuestionRule = QuestionRule.EMPTY,
    val fallback: QuestionRule = QuestionRule.EMPTY
) {

    /**
     * Computed once at construction, using data-class equality against EMPTY.
     */
    val isEmpty: Boolean = values.isEmpty() && other == QuestionRule.EMPTY && empty == QuestionRule.EMPTY

    companion object {
        val EMPTY = QuestionRules(emptyMap(), QuestionRule.EMPTY, QuestionRule.EMPTY, QuestionRule.EMPTY)
    }
}
