/*
 * Runs the marketing-consent screen of the auth feature on a FlowController. It names the layout,
 * keeps the Model through a serializer-based bundler with a default Model(), and builds init,
 * update and effect. Init and update need no dependencies, while the effect draws five from the
 * ActivityComponent.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentEffect
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentInit
import com.obletix.feature.auth.consent.marketing.AuthMarketingConsentUpdate
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.domain.Event
import com.obletix.feature.auth.consent.marketing.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class AuthMarketingConsentController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_auth_consent_marketing
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "auth_marketing_consent",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(): FlowInit<Model, Effect> = AuthMarketingConsentInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = AuthMarketingConsentUpdate()
    /**
     * The effect gets two separate preference objects, the registration preferences and the API
     * token preferences. It also gets the auth API, analytics and the navigator, all read from the
     * component on each call.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return AuthMarketingConsentEffect(
            analytics = component.analytics,
            api = component.authApi,
            navigator = component.navigator,
            preferences = component.registrationPreferences,
            token = component.apiTokenPreferences
        )
    }
    /**
     * The cast throws if the layout lacks R.id.screen_auth_consent_marketing or that view is not a
     * FlowView, and the type arguments go unchecked.
     */
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_auth_consent_marketing) as FlowView<Model, Event>
}
