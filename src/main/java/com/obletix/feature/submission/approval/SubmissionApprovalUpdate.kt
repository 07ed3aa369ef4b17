/*
 * Turns approval events into model changes and effects, and guards against double submits.
 */
package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model

class SubmissionApprovalUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.SubmitClicked -> onSubmitClicked(model)
    }

    private fun onSubmitClicked(model: Model): FlowUpdate.Result<Model, Effect> {
        // On the first click, isInProgress goes from false to true and Submit is issued. Any later
        // click while it is true yields empty(), so Submit goes out only once.
        return if (model.isInProgress) empty() else next(model.copy(isInProgress = true), Effect.Submit)
    }

}
