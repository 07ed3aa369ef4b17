/*
 * Gives a parser a response config, one answer and a shared rule set, and compares the branch
 * result it returns. Rules keyed by option value add question ids, cancel or submit. A separate
 * rule covers free text when other answers are allowed, another covers no answer, and a fallback
 * covers free text when other answers are not allowed. The expected results map an add list to
 * Change, CANCEL to ScreenOut and SUBMIT to Submit.
 */
package com.obletix.survey.rule

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.OffsetDateTime

/**
 * Survey branching: an answer picks the rule of its option, other answers and empty answers have
 * rules of their own, and several checkbox selections merge.
 */
class DelegateRuleParserTest {

    private val parser = DelegateRuleParser()
    private val options = listOf(ResponseOption("yes", "Yes"), ResponseOption("no", "No"), ResponseOption("maybe", "Maybe"))
    private val rules = QuestionRules(
        values = mapOf(
            "yes" to QuestionRule(add = listOf(11L, 12L)),
            "no" to QuestionRule(action = QuestionRule.Action.CANCEL),
            "maybe" to QuestionRule(add = listOf(13L))
        ),
        other = QuestionRule(action = QuestionRule.Action.SUBMIT),
        empty = QuestionRule(add = listOf(20L)),
        fallback = QuestionRule(add = listOf(30L))
    )

    private fun answer(value: String? = null, values: List<String>? = null) =
        SubmissionAnswer(submission = 1, question = 2, createdAt = OffsetDateTime.MIN, value = value, values = values)

    @Test
    fun singleAnswerFollowsTheBranchOfItsOption() {
        val radio = ResponseConfig(type = ResponseType.RADIO, options = options, isOtherAllowed = true)

        assertEquals(ParseResult.Change(listOf(11L, 12L)), parser.parse(radio, answer("yes"), rules))
        assertEquals(ParseResult.ScreenOut, parser.parse(radio, answer("no"), rules))
        // Text that matches no option counts as an other answer here, because isOtherAllowed is
        // true, so it takes the SUBMIT rule.
        assertEquals(ParseResult.Submit, parser.parse(radio, answer("typed in"), rules))
        // No value at all takes the empty rule, which adds question 20.
        assertEquals(ParseResult.Change(listOf(20L)), parser.parse(radio, answer(), rules))
        // With other answers off, the same text falls to the fallback rule, which adds question
        // 30.
        assertEquals(ParseResult.Change(listOf(30L)), parser.parse(radio.copy(isOtherAllowed = false), answer("typed in"), rules))
    }

    @Test
    fun checkboxSelectionsMerge() {
        val checkbox = ResponseConfig(type = ResponseType.CHECKBOX, options = options)

        // The adds of yes and maybe merge in selection order: 11, 12, then 13.
        assertEquals(ParseResult.Change(listOf(11L, 12L, 13L)), parser.parse(checkbox, answer(values = listOf("yes", "maybe")), rules))
        // Next to a selection that adds, the cancelling no is expected to drop out, leaving only
        // 13; no on its own screens out, as the next line shows.
        assertEquals(ParseResult.Change(listOf(13L)), parser.parse(checkbox, answer(values = listOf("no", "maybe")), rules))
        assertEquals(ParseResult.ScreenOut, parser.parse(checkbox, answer(values = listOf("no")), rules))
        // A value that matches no option, among the selections, is expected to give Submit, which
        // overrides the add of maybe.
        assertEquals(ParseResult.Submit, parser.parse(checkbox, answer(values = listOf("maybe", "else")), rules))
    }
}
