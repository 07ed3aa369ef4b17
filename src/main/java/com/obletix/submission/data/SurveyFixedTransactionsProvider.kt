/*
 * Builds three client-side survey transactions for one submission: a final optional submit prompt,
 * a mandatory screen-out radio question and a rationale question that the screen-out can bring in.
 * Each takes its submission id from the constructor and its labels and hints from translations.
 * The screen-out question's rule refers to the rationale question by id, so both methods must use
 * the same id value. Orders count down from Int.MAX_VALUE, so these questions sort as screen-out,
 * then rationale, then submit.
 */
package com.obletix.submission.data

import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations

// Client-side questions use reserved ids near Long.MIN_VALUE and indices near Int.MAX_VALUE
class SurveyFixedTransactionsProvider(
    private val submission: Long,
    private val translations: SurveyTranslations
) {

    /**
     * The submit prompt takes the highest order, so it sorts after both screen-out questions. It
     * is not mandatory, and its response is the submit action.
     */
    fun getSubmitSurveyTransaction(): SurveyTransaction = SurveyTransaction(
        submission = submission,
        question = SurveyQuestion(
            id = -9223372036854775807L,
            type = QuestionType.TEXT,
            order = Int.MAX_VALUE,
            label = translations.surveySubmitQuestion,
            response = ResponseConfig(
                type = ResponseType.ACTION_SUBMIT,
                hint = translations.surveySubmitAction,
                isMandatory = false
            )
        )
    )

    fun getScreenOutTransaction(): SurveyTransaction {
        val screenOutId = -9223372036854775806L
        // Must equal rationaleId in getScreenOutRationaleTransaction, because the rule below
        // refers to that question only by this id.
        val rationaleId = -9223372036854775805L
        // Option values are strings, and the rules map is keyed by the same string, so the option
        // stays linked to its rule only while these two match.
        val showRationaleOption = "-9223372036854775798"
        val skipRationaleOption = "-9223372036854775797"

        return SurveyTransaction(
            submission = submission,
            question = SurveyQuestion(
                id = screenOutId,
                type = QuestionType.HTML,
                order = Int.MAX_VALUE - 2,
                label = translations.surveyScreenOutQuestion,
                response = ResponseConfig(
                    type = ResponseType.RADIO,
                    hint = translations.surveyScreenOutAction,
                    isMandatory = true,
                    options = listOf(
                        ResponseOption(showRationaleOption, translations.surveyShowScreenOutRationaleLabel),
                        ResponseOption(skipRationaleOption, translations.surveySkipScreenOutRationaleLabel)
                    )
                ),
                rules = QuestionRules.EMPTY.copy(
                    values = mapOf(
                        showRationaleOption to QuestionRule(
                            add = listOf(rationaleId),
                            action = QuestionRule.Action.NONE
                        )
                    )
                )
            )
        )
    }

    fun getScreenOutRationaleTransaction(): SurveyTransaction {
        val rationaleId = -9223372036854775805L
        return SurveyTransaction(
            submission = submission,
            question = SurveyQuestion(
                id = rationaleId,
                type = QuestionType.HTML,
                order = Int.MAX_VALUE - 1,
                label = translations.surveyScreenOutRationaleQuestion,
                response = ResponseConfig(
                    type = ResponseType.ACTION,
                    hint = translations.surveyScreenOutRationaleAction,
                    isMandatory = true
                )
            )
        )
    }

    companion object

}
