/*
 * Runs the user-details step of authentication on the project's Flow types instead of Mobius's
 * Init, Update and transformer. Init and update are built with no dependencies. The effect handler
 * takes analytics, the auth API, the navigator and registration preferences from the activity
 * component. The model survives save and restore through a serializable bundler whose key differs
 * from the other auth screens' keys.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.user.details.AuthUserDetailsEffect
import com.obletix.feature.auth.user.details.AuthUserDetailsInit
import com.obletix.feature.auth.user.details.AuthUserDetailsUpdate
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthUserDetailsController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    override val layout: Int = R.layout.screen_auth_user_details

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_user_details_model",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * Neither init nor update needs a service, so these overrides take no component, unlike the
     * Mobius-based controllers.
     */
    override fun getInit(): FlowInit<Model, Effect>  = AuthUserDetailsInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect>  = AuthUserDetailsUpdate()

    /**
     * Analytics goes to the effect handler on this screen, while the phone number screen hands it
     * to the update.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = AuthUserDetailsEffect(
        analytics = component.analytics,
        api = component.authApi,
        navigator = component.navigator,
        preferences = component.registrationPreferences
    )

    /**
     * Because of erasure, only the raw FlowView type is checked at runtime. The cast throws if the
     * id is missing from the layout or names a view of another class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_auth_user_details) as FlowView<Model, Event>
}
