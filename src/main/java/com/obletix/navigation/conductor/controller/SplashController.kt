/*
 * Hosts the splash screen on FlowController rather than MobiusController, so init and update are
 * built without the activity component and only the effect draws on it. An optional Destination
 * passed at creation is kept in args as JSON and handed to SplashInit. SplashEffect gets
 * analytics, logging, maintenance, navigation, splash preferences, registration preferences and
 * the API token manager.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.Destination
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.splash.SplashEffect
import com.obletix.splash.SplashInit
import com.obletix.splash.SplashUpdate
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model
import kotlinx.serialization.json.Json

internal class SplashController(
    args: Bundle? = null
): FlowController<Model, Event, Effect>(args) {

    constructor(destination: Destination?): this(
        Bundle().apply {
            // A null destination is stored as an absent key, which the getter turns back into
            // null, so null survives the round trip.
            if (destination != null) {
                putString("destination", Json.encodeToString(Destination.serializer(), destination))
            }
        }
    )

    override val layout: Int = R.layout.screen_splash
    override val bundler: ModelBundler<Model> = SerializableModelBundler("splash_model", Model.serializer(), Model())

    /**
     * Decoded on every access; malformed JSON makes decodeFromString throw.
     */
    private val destination: Destination?
        get() = args.getString("destination")?.let {
            Json.decodeFromString(Destination.serializer(), it)
        }

    override fun getInit(): FlowInit<Model, Effect> =
        SplashInit(destination)
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        SplashUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SplashEffect(
        analytics = component.analytics,
        log = component.logService,
        maintenance = component.maintenance,
        navigator = component.navigator,
        preferences = component.splashPreferences,
        registration = component.registrationPreferences,
        token = component.apiTokenManager
    )

    /**
     * The cast fails if the view with this id is missing or isn't a FlowView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_splash) as FlowView<Model, Event>
}
