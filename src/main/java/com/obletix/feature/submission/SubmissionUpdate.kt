/*
 * Update function for the submission feature that returns empty() for every model and event pair.
 */
package com.obletix.feature.submission

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model

class SubmissionUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = empty()

}
