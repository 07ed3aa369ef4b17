/*
 * Turns each payment effect into a flow that runs on the main dispatcher, performs navigation and
 * emits no events.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.navigation.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmissionPaymentEffect(private val navigator: Navigator): FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        // Submitting closes the current screen by calling pop on the navigator.
        Effect.Submit -> flow<Event> {
            navigator.pop()
        }.flowOn(Dispatchers.Main)
        Effect.NavigateToPaypal -> flow<Event> {
            // Opens an external account-creation page through the navigator's web route.
            navigator.goToWeb("https://www.paypal.com/ca/for-you/account/create-account")
        }.flowOn(Dispatchers.Main)
    }
}
