package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.analytics.FeedPollAnalyticsEvent

/**
 * Feed update responsible for evaluating state model changes based on chart specific events
 */
class FeedChartUpdate : FlowUpdate<Model, Event.Chart, Effect> {

    /**
     * Process a new [event] within the current application [model] to either produce a new model, trigger some
     * side effects or both
     */
    override fun update(model: Model, event: Event.Chart): Result<Model, Effect> = when (event) {
        is Event.Chart.Click -> onClick(model, event)
        is Event.Chart.Share -> onShare(model, event)
        is Event.Chart.Dismiss -> onDismiss(model, event)
        is Event.Chart.Render -> onRender(event)
    }

    /**
     * Update the [model] with the specified [click] [Event.Chart.Click]. This will trigger the chart display effect
     * and register an analytics event.
     *
     * @param [model]: current application [Model]
     * @param [click]: specified [Event.Chart.Click] to handle
     * @return [Result.Effects] to trigger the chart display and register an analytics event
     */
    private fun onClick(model: Model, click: Event.Chart.Click): Result<Model, Effect> = when {
        (model.isInRefresh || model.isInProgress) -> Result.Empty()
        else -> Result.Effects(
            setOf(
                Effect.Chart.Display(click.card),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Click(click.card.id))
            )
        )
    }

    /**
     * Update the [model] with the specified [dismiss] [Event.Chart.Dismiss] entity. This will result in the chart
     * entity dismissal and an analytics event.
     *
     * @param [model]: current application [Model]
     * @param [dismiss]: specified [Event.Chart.Dismiss] to handle
     * @return [Result.Update] to update the model, trigger the dismiss and register an analytics event
     */
    private fun onDismiss(model: Model, dismiss: Event.Chart.Dismiss): Result<Model, Effect> = when {
        (model.isInRefresh || model.isInProgress) -> Result.Empty()
        else -> Result.Update(
            model = model.copy(true),
            effects = setOf(
                Effect.DismissCard(dismiss.card.id),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Dismiss(dismiss.card.id))
            )
        )
    }

    /**
     * Update the [model] with the specified [render] [Event.Chart.Render] entity. This will register an analytics
     * event indicating that the chart results can be seen for the specified [FeedCard] [Entity].
     *
     * @param [render] specified [Event.Chart.Render] to handle
     * @return [Result.Effects] to register the analytics event
     */
    private fun onRender(render: Event.Chart.Render): Result<Model, Effect> = Result.Effects(
        setOf(
            Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.ResultSeen(render.card.id))
        )
    )

    /**
     * Update the [model] with the specified [share] [Event.Chart.Share] entity. This will result in a chart share
     * effect and the registering of an analytics event.
     *
     * @param [model]: current application [Model]
     * @param [share]: specified [Event.Chart.Share] to execute
     * @return [Result.Effects] to trigger the share and register an analytics event
     */
    private fun onShare(model: Model, share: Event.Chart.Share): Result<Model, Effect> = when {
        (model.isInRefresh || model.isInProgress) -> Result.Empty()
        else -> Result.Effects(
            setOf(
                Effect.Chart.Share(share.card),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Shared(share.card.id))
            )
        )
    }
}
