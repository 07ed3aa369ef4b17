/*
 * Routes each answer to a rule parser by response type: checkbox answers go to the multi-answer
 * parser, and every other type goes to the single-answer parser.
 */
package com.obletix.survey.rule

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.survey.rule.delegate.MultipleAnswerRuleParser
import com.obletix.survey.rule.delegate.SingleAnswerRuleParser

class DelegateRuleParser: RuleParser {

    private val single: RuleParser = SingleAnswerRuleParser()
    private val multiple: RuleParser = MultipleAnswerRuleParser()

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult = when(config.type) {
        // Neither delegate holds state, so one instance of each serves every call.
        ResponseType.CHECKBOX -> multiple.parse(config, answer, rules)
        else -> single.parse(config, answer, rules)
    }
}
