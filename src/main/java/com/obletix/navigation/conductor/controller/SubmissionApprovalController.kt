/*
 * Hosts the submission approval screen on FlowController. It takes no creation arguments:
 * SubmissionApprovalInit and SubmissionApprovalUpdate are built with nothing from outside, and the
 * only dependency given to the effect is the activity's navigator.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.approval.SubmissionApprovalEffect
import com.obletix.feature.submission.approval.SubmissionApprovalInit
import com.obletix.feature.submission.approval.SubmissionApprovalUpdate
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class SubmissionApprovalController(
    args: Bundle? = null
): FlowController<Model, Event, Effect>(args) {

    override val layout: Int = R.layout.screen_submission_approval
    /**
     * The model is saved through its kotlinx serializer under its own key, with Model() handed to
     * the bundler as the default.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("submission_approval_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = SubmissionApprovalInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionApprovalUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SubmissionApprovalEffect(
        navigator = component.navigator
    )

    /**
     * The view with this id must be a FlowView or the cast fails; its type arguments aren't
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_submission_approval) as FlowView<Model, Event>
}
