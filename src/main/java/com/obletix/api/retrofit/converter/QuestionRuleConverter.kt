/*
 * Converts a RuleRestModel into a QuestionRule by parsing its id list and passing the action
 * string to QuestionRuleActionConverter.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.RuleRestModel
import com.obletix.survey.QuestionRule

/**
 * Converter for [QuestionRule]
 */
class QuestionRuleConverter : Converter<RuleRestModel, QuestionRule> {
    private val action: Converter<String, QuestionRule.Action> = QuestionRuleActionConverter()

    override fun convert(value: RuleRestModel): QuestionRule {
        // Entries of add that do not parse as Long are dropped without error, e.g. ["4", "x", "7"]
        // gives [4, 7]; a null list gives an empty one.
        return QuestionRule(
            add = (value.add ?: emptyList()).mapNotNull { it.toLongOrNull() },
            action = action.convert(value.action ?: "")
        )
    }
}
