/*
 * Starts the approval screen with isInProgress cleared, so the submit button starts enabled and
 * SubmissionApprovalUpdate accepts the first click.
 */
package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Model

class SubmissionApprovalInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> {
        return FlowInit.First(model.copy(isInProgress = false))
    }

}
