/*
 * Validates an answer by putting it into the held transaction and passing the result to a
 * validator that is created once, on first use. The validator runs while validate is called, and
 * the Single only carries a result that is already computed.
 */
package com.obletix.submission.model

import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.data.SurveyTransactionValidator
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations

import io.reactivex.Single

class SurveyTransactionScreenModel(
        private val log: LogService,
        override val transaction: SurveyTransaction,
        private val translations: SurveyTranslations
) : SurveyTransactionScreen.Model {
    private val validator: SurveyTransactionValidator by lazy {
        SurveyTransactionValidator(log, translations)
    }

    override fun validate(value: SubmissionAnswer): Single<SurveyTransaction> {
        // Single.just takes a finished value, so validation happens now, not when someone
        // subscribes.
        return Single.just(validator.validate(transaction.copy(answer = value)))
    }
}
