/*
 * Binds the app-update feature to a FlowController screen by supplying its layout, a bundler for
 * the serializable Model, and the init, update and effect for its loop. The effect is the only
 * part that takes a dependency: the component's appUpdate, passed to AppUpdateEffectBuilder.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.app.update.AppUpdateEffectBuilder
import com.obletix.app.update.AppUpdateInit
import com.obletix.app.update.AppUpdateUpdate
import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AppUpdateController(args: Bundle? = null): FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_app_update
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "app_update_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = AppUpdateInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AppUpdateUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = AppUpdateEffectBuilder(component.appUpdate)
    /**
     * The cast throws if R.id.screen_app_update is missing from the inflated layout or is not a
     * FlowView. Its type arguments are unchecked.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_app_update) as FlowView<Model, Event>
}
