/*
 * Turns an action string into a QuestionRule.Action by exact match.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.QuestionRule

/**
 * Converter for [QuestionRule.Action]
 */
class QuestionRuleActionConverter : Converter<String, QuestionRule.Action> {
    override fun convert(value: String): QuestionRule.Action {
        // Takes the first constant whose action equals the string, case-sensitively; no match
        // yields NONE.
        return QuestionRule.Action.values().firstOrNull { it.action == value } ?: QuestionRule.Action.NONE
    }
}
