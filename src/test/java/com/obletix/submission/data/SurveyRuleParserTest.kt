/*
 * Checks which transactions SurveyRuleParser keeps after an answer triggers a rule. The helper
 * builds yes/no radio questions wrapped in transactions, where giving an answer also marks the
 * transaction complete. The queue holds the rule question, a later question and two transactions
 * with the fixed submit and screen-out ids. The tests answer the first question and check which
 * ids remain, in what order, and whether they are active and editable.
 */
package com.obletix.submission.data

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.survey.rule.DelegateRuleParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The queue after an answer: a screen-out rule brings up the screen-out question, an end rule the submit one. */
class SurveyRuleParserTest {

    /**
     * The queue holds transactions with these two ids, and the expected results end on one of
     * them.
     */
    private val submitId = -9223372036854775807L
    private val screenOutId = -9223372036854775806L
    private val parser = SurveyRuleParser(DelegateRuleParser())

    /**
     * A transaction is complete only when an answer is given, and every question offers the
     * options "yes" and "no".
     */
    private fun transaction(id: Long, order: Int, isActive: Boolean, rules: QuestionRules = QuestionRules.EMPTY, answer: String? = null) =
        SurveyTransaction(
            submission = 1,
            question = SurveyQuestion(
                id = id, order = order, rules = rules,
                response = ResponseConfig(type = ResponseType.RADIO, options = listOf(ResponseOption("yes", "Yes"), ResponseOption("no", "No")))
            ),
            answer = answer?.let { SubmissionAnswer(submission = 1, question = id, value = it) },
            isActive = isActive,
            isComplete = answer != null
        )

    /**
     * Answering "yes" triggers SUBMIT and answering "no" triggers CANCEL.
     */
    private val rules = QuestionRules(
        values = mapOf(
            "yes" to QuestionRule(action = QuestionRule.Action.SUBMIT),
            "no" to QuestionRule(action = QuestionRule.Action.CANCEL)
        )
    )
    /**
     * The submit transaction has order Int.MAX_VALUE and is active; the screen-out one has order
     * Int.MAX_VALUE - 2 and is inactive, as is question 2.
     */
    private val queue = listOf(
        transaction(1, 1, true, rules),
        transaction(2, 2, false),
        transaction(submitId, Int.MAX_VALUE, true),
        transaction(screenOutId, Int.MAX_VALUE - 2, false)
    )

    @Test
    fun screenOutRuleEndsOnTheScreenOutQuestion() {
        // Answering "no" drops question 2 and the submit transaction. Only the answered question
        // and the screen-out question remain, and the screen-out question becomes active.
        val result = parser.getTransactionChange(queue, transaction(1, 1, true, rules, "no"))

        assertEquals(listOf(1L, screenOutId), result.map { it.question.id })
        assertTrue(result.last().isActive)
        // After a rule fires, the answered question can no longer be edited.
        assertFalse(result.first().isEditable)
    }

    @Test
    fun endRuleGoesStraightToSubmit() {
        // Answering "yes" skips question 2 and goes straight to the active submit transaction.
        val result = parser.getTransactionChange(queue, transaction(1, 1, true, rules, "yes"))

        assertEquals(listOf(1L, submitId), result.map { it.question.id })
        assertTrue(result.last().isActive)
    }
}
