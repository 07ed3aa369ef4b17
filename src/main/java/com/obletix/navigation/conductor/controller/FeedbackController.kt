/*
 * Builds the feedback screen by plugging the feedback feature's init, update and effect handler
 * into FlowController. The model is saved through a serializer-based bundler under its own key,
 * with Model() supplied as the default. Effects get the navigator and app review service from the
 * activity component. The view bound to the loop is looked up inside the inflated layout.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.feedback.FeedbackEffect
import com.obletix.feature.feedback.FeedbackInit
import com.obletix.feature.feedback.FeedbackUpdate
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class FeedbackController(
    args: Bundle? = null
) : FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_feedback

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "feedback_model",
        serializer = Model.serializer(),
        default = Model()
    )
    override fun getInit(): FlowInit<Model, Effect> = FeedbackInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = FeedbackUpdate()

    /**
     * A new FeedbackEffect is built from the given component on each call.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return FeedbackEffect(
            navigator = component.navigator,
            review = component.appReview
        )
    }

    /**
     * The cast is unchecked, so if the view with this id is not a FlowView, a ClassCastException
     * is thrown here.
     */
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_feedback) as FlowView<Model, Event>
}
