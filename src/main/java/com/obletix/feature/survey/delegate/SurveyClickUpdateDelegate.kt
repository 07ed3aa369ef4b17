/*
 * Handles the click events, each guarded by isInProgress so that a click is ignored while an
 * earlier action is still running.
 */
package com.obletix.feature.survey.delegate

import com.obletix.architecture.FlowUpdate.Result

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState

import kotlin.collections.setOf

internal class SurveyClickUpdateDelegate : FlowUpdate<Model, Event.Click, Effect> {

    /**
     * The when is used as the return value, so it must cover every click event; a new one has to
     * be added here.
     */
    override fun update(model: Model, event: Event.Click): Result<Model, Effect> {
        return when (event) {
            Event.Click.BackToFeed -> onBackToFeed(model)
            Event.Click.StartSurvey -> onStartSurvey(model)
        }
    }

    private fun onBackToFeed(model: Model): Result<Model, Effect> {
        return when {
            // Going back sets isInProgress, so a second tap before navigation completes is
            // dropped, and emits the feed navigation effect.
            model.isInProgress -> Result.Empty()
            else -> Result.Update(
                model = model.copy(
                    isInProgress = true,
                    error = null
                ),
                effects = setOf(Effect.Navigate.Feed)
            )
        }
    }

    private fun onStartSurvey(model: Model): Result<Model, Effect> {
        return when {
            model.isInProgress -> Result.Empty()
            else -> when (val survey = model.survey) {
                is SurveyState.Loading -> Result.Empty()
                is SurveyState.Success -> Result.Update(
                    model = model.copy(
                        isInProgress = true,
                        error = null
                    ),
                    effects = setOf(
                        Effect.CreteSubmission(
                            id = survey.survey.id
                        )
                    )
                )
                SurveyState.NotFound -> Result.Empty()
            }
        }
    }
}
