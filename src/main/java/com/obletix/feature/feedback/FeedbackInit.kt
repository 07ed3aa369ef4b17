/*
 * Clears isInProgress on start, because every update handler drops events while it is true, and a
 * restored true would block all input.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowInit
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Model

class FeedbackInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = if (model.isInProgress) {
        first(model.copy(isInProgress = false))
    } else {
        first(model)
    }
}
