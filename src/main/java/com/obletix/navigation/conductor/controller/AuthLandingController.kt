/*
 * Puts the auth landing feature on a FlowController screen. It supplies the layout, a bundler that
 * serializes the Model under its key with a no-argument default, and the init, update and effect
 * for the loop. Only the effect reads the ActivityComponent, taking analytics, application config
 * and the navigator from it.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.landing.AuthLandingEffect
import com.obletix.feature.auth.landing.AuthLandingInit
import com.obletix.feature.auth.landing.AuthLandingUpdate
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthLandingController(args: Bundle? = null): FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_auth_landing
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_landing",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = AuthLandingInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthLandingUpdate()
    /**
     * A new AuthLandingEffect is created on each call, so its dependencies are read from whichever
     * component is passed at that moment.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return AuthLandingEffect(
            analytics = component.analytics,
            config = component.applicationConfig,
            navigator = component.navigator
        )
    }
    /**
     * The cast fails if R.id.screen_auth_landing is missing or is not a FlowView.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_auth_landing) as FlowView<Model, Event>
}
