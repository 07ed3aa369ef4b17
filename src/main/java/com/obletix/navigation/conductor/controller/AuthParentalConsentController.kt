/*
 * Runs the parental-consent screen of the auth feature on a FlowController. It supplies the
 * layout, a bundler that serializes the Model with a default Model(), and init, update and effect
 * instances. The effect takes analytics, the navigator and the registration preferences from the
 * ActivityComponent. The preferences come from the same component property the marketing-consent
 * controller hands to its effect.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.consent.parental.AuthParentalConsentEffect
import com.obletix.feature.auth.consent.parental.AuthParentalConsentInit
import com.obletix.feature.auth.consent.parental.AuthParentalConsentUpdate
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthParentalConsentController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_auth_consent_parental
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_parental_consent",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = AuthParentalConsentInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthParentalConsentUpdate()
    /**
     * Unlike the marketing-consent effect, this one receives no auth API and no token preferences.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return AuthParentalConsentEffect(
            analytics = component.analytics,
            navigator = component.navigator,
            preferences = component.registrationPreferences
        )
    }
    /**
     * The cast throws if R.id.screen_auth_consent_parental is missing from the layout or is not a
     * FlowView.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_auth_consent_parental) as FlowView<Model, Event>
}
