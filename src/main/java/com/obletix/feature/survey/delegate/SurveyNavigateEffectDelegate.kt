/*
 * Turns navigation effects into Navigator calls, each wrapped in a flow that runs on the main
 * dispatcher and emits no events.
 */
package com.obletix.feature.survey.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection

import kotlin.collections.listOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SurveyNavigateEffectDelegate(private val navigator: Navigator) : FlowEffect<Effect.Navigate, Event> {

    override fun effect(effect: Effect.Navigate): Flow<Event> {
        return when (effect) {
            // Both branches do their work inside flow, so navigation happens on collection, not
            // when effect is called.
            Effect.Navigate.Feed -> flow<Event> {
                onDisplayFeed()
            }.flowOn(Dispatchers.Main)
            is Effect.Navigate.Submission -> flow<Event> {
                onDisplaySubmission(effect.survey, effect.submission)
            }.flowOn(Dispatchers.Main)
        }
    }

    /**
     * Passes a list holding only the feed route, with start-side slides for enter, exit and the
     * call's own transition.
     */
    private fun onDisplayFeed() {
        navigator.set(
            listOf(
                Route(
                    destination = Destination.Feed,
                    enter = TransitionAnimation.Slide(TransitionDirection.Start),
                    exit = TransitionAnimation.Slide(TransitionDirection.Start)
                )
            ),
            TransitionAnimation.Slide(TransitionDirection.Start)
        )
    }

    /**
     * Gives replace a single route built from both ids, sliding from the bottom on enter and exit,
     * with no separate transition argument as the feed call has.
     */
    private fun onDisplaySubmission(survey: Long, submission: Long) {
        navigator.replace(
            Route(
                destination = Destination.Survey.Submission(
                    survey = survey,
                    submission = submission
                ),
                enter = TransitionAnimation.Slide(TransitionDirection.Bottom),
                exit = TransitionAnimation.Slide(TransitionDirection.Bottom)
            )
        )
    }
}
