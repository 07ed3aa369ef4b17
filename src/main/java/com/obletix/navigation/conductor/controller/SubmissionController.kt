/*
 * Hosts the submission screen on FlowController for a given survey and submission pair. The
 * secondary constructor stores both ids in args. Init, update and effect are built without
 * arguments, and the effect takes nothing from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.SubmissionEffect
import com.obletix.feature.submission.SubmissionInit
import com.obletix.feature.submission.SubmissionUpdate
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class SubmissionController(
    args: Bundle? = null
) : FlowController<Model, Event, Effect>(args) {

    constructor(
        survey: Long,
        submission: Long
    ): this(
        Bundle().apply {
            // Both ids are stored as longs under separate keys, survey first and then submission.
            // The two parameters share a type, so swapping them at a call site still compiles.
            putLong("survey", survey)
            putLong("submission", submission)
        }
    )

    override val layout: Int = R.layout.screen_submission
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "submission_model", Model.serializer(), Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = SubmissionInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SubmissionEffect()

    /**
     * The cast fails if the view with this id is missing or isn't a FlowView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_submission) as FlowView<Model, Event>
}
