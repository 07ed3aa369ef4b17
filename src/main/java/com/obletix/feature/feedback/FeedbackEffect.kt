/*
 * Performs each Effect as navigation work on the main dispatcher: every branch pops the current
 * screen first, then Review shows the review prompt and Feedback opens email feedback.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowEffect
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.review.AppReview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedbackEffect(
    private val navigator: Navigator,
    private val review: AppReview
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        // No branch emits an Event, so each flow runs its calls and completes without output.
        Effect.Dismiss -> flow<Event> {
            navigator.pop()
        }.flowOn(Dispatchers.Main)
        Effect.Review -> flow<Event> {
            navigator.pop()
            review.show()
        }.flowOn(Dispatchers.Main)
        Effect.Feedback -> flow<Event> {
            navigator.pop()
            navigator.goToFeedbackByEmail()
        }.flowOn(Dispatchers.Main)
    }
}
