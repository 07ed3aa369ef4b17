/*
 * Turns payment screen events into a new model and an effect: a PayPal tap yields NavigateToPaypal
 * and a submit tap yields Submit, and both mark the model as in progress.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model

class SubmissionPaymentUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.PaypalClicked -> onPaypalClicked(model)
        Event.SubmitClicked -> onSubmitClicked(model)
    }

    private fun onPaypalClicked(model: Model): FlowUpdate.Result<Model, Effect> = when {
        // While a request is in progress, repeat taps get empty() instead of a second effect;
        // nothing here clears isInProgress.
        model.isInProgress -> empty()

        else -> next(
            model.copy(isInProgress = true),
            Effect.NavigateToPaypal
        )
    }

    private fun onSubmitClicked(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress -> empty()

        else -> next(
            model.copy(isInProgress = true),
            Effect.Submit
        )
    }
}
