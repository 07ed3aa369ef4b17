/*
 * Applies a question's rules to a single answer by trying the empty rule, the exact value's rule,
 * the other rule and finally the fallback, in that order, and converting the first match.
 */
package com.obletix.survey.rule.delegate

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

class SingleAnswerRuleParser: RuleParser {

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult {

        // The first of several values is used when no single value is present.
        val value = answer.value ?: answer.values?.firstOrNull()

        matchEmpty(value, rules)?.let {
            return it.toParseResult()
        }

        matchValue(value, rules)?.let {
            return it.toParseResult()
        }

        matchOther(value, config, rules)?.let {
            return it.toParseResult()
        }

        return rules.fallback.toParseResult()
    }

    private fun matchEmpty(answer: String?, rules: QuestionRules): QuestionRule? = when {
        answer.isNullOrEmpty() && !rules.empty.isEmpty() -> rules.empty
        else -> null
    }

    private fun matchValue(answer: String?, rules: QuestionRules): QuestionRule? = when {
        answer.isNullOrEmpty() -> null
        // A value whose rule exists but is empty falls through to the other and fallback checks.
        rules.values.containsKey(answer) -> when {
            rules.values[answer]?.isEmpty() == true -> null
            else -> rules.values[answer]
        }
        else -> null
    }

    /**
     * The other rule applies only to non-empty answers that are not configured option ids, and
     * only when other is allowed and its rule is non-empty.
     */
    private fun matchOther(answer: String?, config: ResponseConfig, rules: QuestionRules): QuestionRule? = when {
        answer.isNullOrEmpty() -> null
        !config.isOtherAllowed -> null
        answer in config.options.map { it.id } -> null
        rules.other.isEmpty() -> null
        else -> rules.other
    }
}
