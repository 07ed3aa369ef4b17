/*
 * Wires the submission payment screen into the shared FlowController base. Each override hands the
 * base one part of a Mobius-style loop: the layout to inflate, a bundler for the model, the init,
 * the update, the effect handler, and the view that renders the model and emits events. Model,
 * Event and Effect all come from the submission payment domain, so the three type arguments must
 * agree across every override.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.payment.SubmissionPaymentEffect
import com.obletix.feature.submission.payment.SubmissionPaymentInit
import com.obletix.feature.submission.payment.SubmissionPaymentUpdate
import com.obletix.feature.submission.payment.domain.Effect
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

internal class SubmissionPaymentController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    override val layout: Int = R.layout.screen_submission_payment

    /**
     * The model is serialized under this key with its generated serializer, and Model() is passed
     * to the bundler as the default.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("submission_payment_model", Model.serializer(), Model())

    override fun getInit(): FlowInit<Model, Effect> = SubmissionPaymentInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionPaymentUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SubmissionPaymentEffect(
        navigator = component.navigator
    )

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_submission_payment) as FlowView<Model, Event>

}
