/*
 * Builds one-question survey transactions through a helper and feeds each to a validator wired
 * with fixed error texts. It then checks the error text, the completeness flag and the possibly
 * rewritten answer value that the validator returns. Each error text embeds its arguments, so an
 * assertion also pins the numbers the validator passed: "min 3" means the lower word limit of 3
 * was reported.
 */
package com.obletix.submission.data

import com.obletix.log.timber.TimberLogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Answer checks: word counts of text answers, ranges and decimals of numeric answers. */
class SurveyTransactionValidatorTest {

    /**
     * Each answer-error text echoes its arguments, so asserting on the text also checks which
     * limit the validator passed. Float bounds print with a decimal, so 1f and 10f appear as 1.0
     * and 10.0.
     */
    private val translations = object : SurveyTranslations {
        override fun getEmptyMandatoryAnswerError() = "mandatory"
        override fun getAnswerValueRangeError(min: Float, max: Float) = "range $min-$max"
        override fun getAnswerWordsMoreThanMaxError(moreThanMax: Int) = "max $moreThanMax"
        override fun getAnswerWordsLessThanMinError(lessThanMin: Int) = "min $lessThanMin"
        override fun getSurveyScreenOutQuestion() = ""
        override fun getSurveyScreenOutAction() = ""
        override fun getSurveySubmitQuestion() = ""
        override fun getSurveySubmitAction() = ""
        override fun getSurveyShowScreenOutRationaleLabel() = ""
        override fun getSurveySkipScreenOutRationaleLabel() = ""
        override fun getSurveyScreenOutRationaleAction() = ""
        override fun getSurveyScreenOutRationaleQuestion() = ""
    }
    private val validator = SurveyTransactionValidator(TimberLogService(), translations)

    /**
     * Wraps one value in a transaction for submission 1 and question 2, with the given response
     * type, restrictions and mandatory flag. isComplete starts true, so a false result shows that
     * the validator cleared it.
     */
    private fun check(type: ResponseType, restrictions: ResponseRestrictions, value: String, mandatory: Boolean = false) =
        validator.validate(
            SurveyTransaction(
                submission = 1,
                question = SurveyQuestion(id = 2, response = ResponseConfig(type = type, isMandatory = mandatory, restrictions = restrictions)),
                answer = SubmissionAnswer(submission = 1, question = 2, value = value),
                isComplete = true
            )
        )

    @Test
    fun textAnswerMustHaveWordsWithinItsLimits() {
        val text = ResponseRestrictions(text = ResponseRestrictions.Text(min = 3, max = 5))

        // "two, words." has two words, fewer than the minimum of 3, so the min error is expected
        // and the transaction is marked incomplete.
        check(ResponseType.TEXT, text, "two, words.").let { assertEquals("min 3", it.error); assertFalse(it.isComplete) }
        // Six words against a maximum of 5: the text expected is "max 5", so the validator passes
        // the limit itself, not the count of 6 or the excess of 1. TEXTAREA follows the same
        // limits as TEXT.
        check(ResponseType.TEXTAREA, text, "one two three four five six").let { assertEquals("max 5", it.error); assertFalse(it.isComplete) }
        // Punctuation stuck to a word neither splits it nor adds a word, so "one, two. three"
        // counts 3, within 3 to 5.
        check(ResponseType.TEXT, text, "one, two. three").let { assertNull(it.error); assertTrue(it.isComplete) }
        // A newline and a tab separate words as spaces do, giving 3 words.
        check(ResponseType.TEXTAREA, text, "one\ntwo\tthree").let { assertNull(it.error); assertTrue(it.isComplete) }
    }

    @Test
    fun numericAnswerMustBeInRange() {
        val whole = ResponseRestrictions(numeric = ResponseRestrictions.Numeric(min = 1f, max = 10f))

        // 11 is above the maximum of 10, so the range error is expected, showing both bounds.
        check(ResponseType.NUMERIC, whole, "11").let { assertEquals("range 1.0-10.0", it.error); assertFalse(it.isComplete) }
        // The bounds are inclusive: 10 equals the maximum and passes.
        check(ResponseType.NUMERIC, whole, "10").let { assertNull(it.error); assertTrue(it.isComplete) }

        val decimal = ResponseRestrictions(numeric = ResponseRestrictions.Numeric(min = 0f, max = 1f, decimals = 2))
        // With decimals = 2, the stored answer is rewritten to two places, so 0.756 becomes 0.76,
        // and it stays valid within 0 to 1.
        check(ResponseType.NUMERIC, decimal, "0.756").let { assertNull(it.error); assertEquals("0.76", it.answer?.value) }
        // 0.285 is expected to become 0.29, so a half rounds up at the last kept place. Rounding
        // the binary float could give 0.28, because 0.285 is stored as a float or double just
        // below itself.
        check(ResponseType.NUMERIC, decimal, "0.285").let { assertEquals("0.29", it.answer?.value) }
        // 1.5 is above the maximum of 1, so the range error is expected, with bounds 0.0 and 1.0.
        check(ResponseType.NUMERIC, decimal, "1.5").let { assertEquals("range 0.0-1.0", it.error); assertFalse(it.isComplete) }
    }

    @Test
    fun mandatoryAnswerMustNotBeEmpty() {
        // A single space is expected to count as no answer, so a mandatory question rejects it
        // with the mandatory text.
        check(ResponseType.TEXT, ResponseRestrictions.EMPTY, " ", mandatory = true).let {
            assertEquals("mandatory", it.error); assertFalse(it.isComplete)
        }
    }
}
