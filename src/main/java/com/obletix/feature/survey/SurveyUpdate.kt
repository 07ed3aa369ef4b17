/*
 * Turns each survey screen event into a Result with a new Model, effects, or nothing, and forwards
 * every Event.Click to SurveyClickUpdateDelegate. Most handlers return Result.Empty when the model
 * already matches the event, so repeated events cause no redundant updates. A created submission
 * keeps isInProgress true and emits a navigation effect carrying the survey and submission ids.
 */
package com.obletix.feature.survey

import com.obletix.architecture.FlowUpdate.Result

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.survey.delegate.SurveyClickUpdateDelegate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState

import kotlin.collections.setOf

internal class SurveyUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * Reads the same Model, so its isInProgress guard sees the flags set here.
     */
    private val click = SurveyClickUpdateDelegate()

    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.Loading -> onLoading(model, event)
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.Error -> onError(model, event)
        Event.SurveyNotFound -> onSurveyNotFound(model)
        is Event.SubmissionCreated -> onSubmissionCreated(model, event)
        is Event.Click -> click.update(model, event)
    }

    private fun onLoading(model: Model, loading: Event.Loading): Result<Model, Effect> {
        return when {
            // A second Loading for the id already loading is ignored; a different id, or any other
            // state, restarts loading and clears the error.
            model.survey is SurveyState.Loading &&
                model.survey.id == loading.id -> Result.Empty()
            else -> Result.Update(
                model = model.copy(
                    survey = SurveyState.Loading(loading.id),
                    isInProgress = true,
                    error = null
                )
            )
        }
    }

    private fun onDataChanged(model: Model, changed: Event.DataChanged): Result<Model, Effect> {
        return when {
            // If the current Success already holds an equal survey, nothing is emitted.
            model.survey is SurveyState.Success &&
                model.survey.survey == changed.survey -> Result.Empty()
            else -> Result.Update(
                model = model.copy(
                    survey = SurveyState.Success(changed.survey),
                    isInProgress = false,
                    error = null
                )
            )
        }
    }

    private fun onError(model: Model, e: Event.Error): Result<Model, Effect> {
        return when {
            // A not-found error is never stored in error; it moves the survey to NotFound unless
            // it is already there.
            e.error.isNotFoundError ->
                when (model.survey) {
                    SurveyState.NotFound -> Result.Empty()
                    else -> Result.Update(
                        model = model.copy(
                            survey = SurveyState.NotFound,
                            isInProgress = false,
                            error = null
                        )
                    )
                }
            // The same error twice yields no update; otherwise the survey state is kept and only
            // error and isInProgress change.
            model.error == e.error -> Result.Empty()
            else -> Result.Update(model.copy(isInProgress = false, error = e.error))
        }
    }

    /**
     * Unlike the not-found error path, this emits an update even when the survey is already
     * NotFound.
     */
    private fun onSurveyNotFound(model: Model): Result<Model, Effect> = Result.Update(
        model.copy(
            survey = SurveyState.NotFound,
            isInProgress = false,
            error = null
        )
    )

    private fun onSubmissionCreated(model: Model, created: Event.SubmissionCreated): Result<Model, Effect> {
        // isInProgress stays true, which keeps clicks ignored; the survey id comes from the
        // Loading id or from the loaded survey.
        return when (val survey = model.survey) {
            is SurveyState.Loading -> Result.Update(
                model = model.copy(isInProgress = true),
                effects = setOf(
                    Effect.Navigate.Submission(
                        survey = survey.id,
                        submission = created.submission.id
                    )
                )
            )
            is SurveyState.Success -> Result.Update(
                model = model.copy(isInProgress = true),
                effects = setOf(
                    Effect.Navigate.Submission(
                        survey = survey.survey.id,
                        submission = created.submission.id
                    )
                )
            )
            // No survey id exists to navigate with, so only an error log effect is sent and the
            // model is left unchanged.
            SurveyState.NotFound -> Result.Effects(
                effects = setOf(
                    Effect.Log.Error(
                        IllegalStateException("Submission created for NotFound survey model=$model event=$created")
                    )
                )
            )
        }
    }
}
