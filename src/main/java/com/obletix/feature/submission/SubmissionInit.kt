/*
 * Starting point for the submission feature that hands the given model to first() unchanged.
 */
package com.obletix.feature.submission

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Model

class SubmissionInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model)

}
