/*
 * Turns a rule list model into QuestionRules by passing each entry through one
 * QuestionRuleConverter, created once per instance.
 */
package com.obletix.api.retrofit.obletix.model

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.QuestionRuleConverter
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules

internal class QuestionRulesConverter: Converter<RuleListRestModel, QuestionRules> {
    private val converter: Converter<RuleRestModel, QuestionRule> = QuestionRuleConverter()
    override fun convert(value: RuleListRestModel): QuestionRules = value.run {
        // The per-value map keeps its keys and converts only its values, and a null map becomes
        // empty; a missing other, empty or fallback rule is converted from a default
        // RuleRestModel, so the rule converter never receives null.
        QuestionRules(
                values = values.orEmpty().mapValues { converter.convert(it.value) },
                other = converter.convert(other ?: RuleRestModel()),
                empty = converter.convert(empty ?: RuleRestModel()),
                fallback = converter.convert(fallback ?: RuleRestModel())
        )
    }
}
