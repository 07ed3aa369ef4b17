/*
 * Shows one survey transaction, carried in args as a JSON string and decoded back into a
 * SurveyTransaction for the model. Results go back to whichever controller is set as
 * targetController: answers from the presenter's listener lambda and media results from
 * onNewResult. Media results also pop this controller off the router after they are forwarded.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.model.SurveyTransactionScreenModel
import com.obletix.submission.presenter.SurveyTransactionScreenPresenter
import com.obletix.survey.SurveyTransaction

import kotlinx.serialization.json.Json

internal class SurveyTransactionScreenController(params: Bundle = Bundle.EMPTY): LifecycleScreenController<SurveyTransactionScreen.Model, Any, SurveyTransactionScreen.Presenter>(params), MediaResultListener {

    override val layout: Int = R.layout.screen_survey_transaction

    /**
     * Decoded again each time the property is read, and it is read only when the model is created.
     */
    private val transaction: SurveyTransaction get() = Json.decodeFromString(
        SurveyTransaction.serializer(),
        args.getString("transaction").orEmpty()
    )

    /**
     * Encodes with the same serializer used by the getter, so the round trip gives back an equal
     * transaction.
     */
    constructor(transaction: SurveyTransaction): this(Bundle().apply {
        putString("transaction", Json.encodeToString(SurveyTransaction.serializer(), transaction))
    })

    override fun onCreateModel(component: ApplicationComponent): SurveyTransactionScreen.Model = SurveyTransactionScreenModel(
        log = component.logService,
        transaction = transaction,
        translations = component.surveyTranslations
    )

    override fun onCreatePresenter(component: ActivityComponent, model: SurveyTransactionScreen.Model): SurveyTransactionScreen.Presenter = SurveyTransactionScreenPresenter(
        log = component.logService,
        model = model,
        navigator = component.navigator,
        listener = { onSubmissionAnswer(it) }
    )

    /**
     * Forwards before popping; if the target does not implement MediaResultListener, the result is
     * dropped and the pop still happens.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }

    /**
     * Receives answers from the presenter's listener lambda; with no matching target, nothing
     * happens.
     */
    private fun onSubmissionAnswer(answer: SubmissionAnswer) {
        (targetController as? OnSurveySubmissionAnswerListener)?.onSurveySubmissionAnswer(answer)
    }

    /**
     * Implemented by SurveySubmissionScreenController, which receives the answers as its
     * targetController.
     */
    internal interface OnSurveySubmissionAnswerListener {
        fun onSurveySubmissionAnswer(answer: SubmissionAnswer)
    }

}
