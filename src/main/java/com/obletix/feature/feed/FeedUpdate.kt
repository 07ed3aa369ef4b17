/*
 * Maps each Event and the current Model to a new Model plus Effects for the side-effect layer.
 * Chart, poll and post events go to delegate updaters held as fields. Data, location, error,
 * refresh, dismiss and survey events are handled here. The isInRefresh and isInProgress flags act
 * as a busy guard: refresh requests and survey clicks are dropped while either flag is set, and
 * completion events clear them.
 */
package com.obletix.feature.feed

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.delegate.FeedChartUpdate
import com.obletix.feature.feed.delegate.FeedPollUpdate
import com.obletix.feature.feed.delegate.FeedPostUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Event.Chart
import com.obletix.feature.feed.domain.Event.DataChanged
import com.obletix.feature.feed.domain.Event.ErrorTriggered
import com.obletix.feature.feed.domain.Event.LocationChanged
import com.obletix.feature.feed.domain.Event.Poll
import com.obletix.feature.feed.domain.Event.Post
import com.obletix.feature.feed.domain.Event.SurveyCardClicked
import com.obletix.feature.feed.domain.Model
import com.obletix.submission.SubmissionStatus

class FeedUpdate : FlowUpdate<Model, Event, Effect> {

    private val chart = FeedChartUpdate()
    private val poll = FeedPollUpdate()
    private val post = FeedPostUpdate()

    /**
     * The when is used as an expression and has no else branch, so adding an Event subtype
     * requires a branch here before the code compiles.
     */
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is DataChanged -> onDataChanged(model, event)
        is LocationChanged -> onLocationChanged(model, event)
        is ErrorTriggered -> onErrorTriggered(model, event)
        is Chart -> chart.update(model, event)
        is Poll -> poll.update(model, event)
        is Post -> post.update(model, event)
        Event.RefreshRequest -> onRefreshRequest(model)
        Event.RefreshCompleted -> onRefreshComplete(model)
        is SurveyCardClicked -> onSurveyCardClicked(model, event)
        Event.DismissCardCompleted -> onDismissCardCompleted(model)
    }

    private fun onDataChanged(model: Model, changed: DataChanged): Result<Model, Effect> {
        return next(
            model.copy(
                isInRefresh = false,
                isInProgress = false,
                feed = changed.feed,
                error = null
            )
        )
    }

    /**
     * A new location clears any error and emits Refresh for that location, so the feed reloads
     * each time the location changes.
     */
    private fun onLocationChanged(model: Model, changed: LocationChanged): Result<Model, Effect> {
        return next(
            model.copy(
                isInRefresh = false,
                isInProgress = false,
                error = null,
                location = changed.location
            ),
            Effect.Refresh(changed.location)
        )
    }

    /**
     * Unlike the data and location handlers, this leaves isInProgress as it is and also sends the
     * error to LogError.
     */
    private fun onErrorTriggered(model: Model, triggered: ErrorTriggered): Result<Model, Effect> {
        return next(
            model.copy(
                isInRefresh = false,
                error = triggered.error
            ),
            Effect.LogError(triggered.error)
        )
    }

    /**
     * Returns empty when nothing is in progress, so a repeated completion causes no model change.
     */
    private fun onDismissCardCompleted(model: Model): Result<Model, Effect> =
        if (!model.isInProgress) empty()
        else next(model.copy(isInProgress = false))

    /**
     * Blocks overlapping refreshes; a refresh begins with a location request and passes true,
     * where FeedInit passes false.
     */
    private fun onRefreshRequest(model: Model): Result<Model, Effect> =
        if (model.isInRefresh || model.isInProgress) empty()
        else next(model.copy(isInRefresh = true), Effect.GetLocation(true))

    /**
     * Clears both flags; when neither flag is set, the event yields no change.
     */
    private fun onRefreshComplete(model: Model): Result<Model, Effect> =
        if (!model.isInRefresh && !model.isInProgress) empty()
        else next(model.copy(isInProgress = false, isInRefresh = false))

    /**
     * Busy states and locked surveys are ignored. Otherwise an unlocked card with no submission
     * opens its survey. A card whose submission is PROGRESS or RESUBMIT reopens that submission,
     * and any other status does nothing.
     */
    private fun onSurveyCardClicked(model: Model, clicked: SurveyCardClicked): Result<Model, Effect> =
        if (model.isInRefresh || model.isInProgress) empty()
        else if (clicked.card.survey.config.isLocked) empty()
        // An existing submission is only reopened while it is in progress or awaiting resubmission
        else clicked.card.submission?.let { submission ->
            if (submission.status in listOf(SubmissionStatus.PROGRESS, SubmissionStatus.RESUBMIT)) dispatch(
                Effect.DisplaySubmission(
                    clicked.card.survey,
                    submission
                )
            )
            else empty()
        } ?: dispatch(Effect.DisplaySurvey(clicked.card.survey))

}
