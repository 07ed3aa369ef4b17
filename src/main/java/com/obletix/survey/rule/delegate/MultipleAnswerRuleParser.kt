/*
 * Applies a question's rules to a multi-answer response by resolving one rule per selected value
 * and merging their results. An empty answer with a configured empty rule decides alone. Otherwise
 * ScreenOut is dropped unless every value screens out, Submit overrides added items, and Change
 * lists are joined.
 */
package com.obletix.survey.rule.delegate

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

class MultipleAnswerRuleParser: RuleParser {

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult {

        // A single value is treated as a one-element list when values is null.
        val answers = answer.values ?: listOfNotNull(answer.value)

        matchEmpty(answers, rules)?.let {
            return it.toParseResult()
        }

        // Values whose rule is empty are dropped, and if none remain the fallback rule decides.
        return matchValues(answers, config, rules)
            .filter { !it.isEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.map { it.toParseResult() }
            ?.merge() ?: rules.fallback.toParseResult()
    }

    private fun matchEmpty(answer: List<String>?, rules: QuestionRules): QuestionRule? = when {
        answer.isNullOrEmpty() && !rules.empty.isEmpty() -> rules.empty
        else -> null
    }

    private fun matchValues(
        answer: List<String>,
        config: ResponseConfig,
        rules: QuestionRules
    ): List<QuestionRule> = answer.map {
        // Known option ids use their own rule, or fallback when none is set, while unknown ids use
        // the other rule.
        when(it in config.options.map { option -> option.id }) {
            true -> rules.values[it] ?: rules.fallback
            else -> rules.other
        }
    }

    private fun List<ParseResult>.merge(): ParseResult = when {
        isEmpty() -> ParseResult.Empty
        size == 1 -> first()
        // A ScreenOut is ignored while any value yields something else, e.g. [ScreenOut,
        // Change([3])] merges to Change([3]).
        contains(ParseResult.ScreenOut) -> when {
            all { it == ParseResult.ScreenOut } -> ParseResult.ScreenOut
            else -> filter { it != ParseResult.ScreenOut }.fold<ParseResult, ParseResult>(ParseResult.Empty) { self, result -> self + result }
        }
        else -> fold<ParseResult, ParseResult>(ParseResult.Empty) { self, result -> self + result }
    }

    /**
     * Change lists concatenate, Empty is neutral, ScreenOut absorbs everything, and Submit gives
     * way only to ScreenOut.
     */
    private operator fun ParseResult.plus(result: ParseResult): ParseResult = when(this) {
        is ParseResult.Change -> when(result) {
            is ParseResult.Change -> ParseResult.Change(add + result.add)
            ParseResult.Empty -> this
            ParseResult.ScreenOut -> ParseResult.ScreenOut
            ParseResult.Submit -> ParseResult.Submit
        }
        ParseResult.Empty -> result
        ParseResult.ScreenOut -> ParseResult.ScreenOut
        ParseResult.Submit -> when(result) {
            ParseResult.ScreenOut -> ParseResult.ScreenOut
            else -> ParseResult.Submit
        }
    }
}
