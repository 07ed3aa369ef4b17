/*
 * Builds the payment flow's starting state from the incoming model.
 */
package com.obletix.feature.submission.payment

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Model

class SubmissionPaymentInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> {
        // This positional copy sets the model's first constructor field to false, so reordering
        // that class changes which flag is reset.
        return FlowInit.First(model.copy(false))
    }
}
