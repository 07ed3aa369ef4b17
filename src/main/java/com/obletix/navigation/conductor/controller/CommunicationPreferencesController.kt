/*
 * Wires the communication preferences screen into the Mobius base controller. It uses a plain init
 * and update, an effect handler built from the activity's analytics, legal API, navigator and
 * scheduler pool, and a view found inside the inflated layout. Nothing is read from the args
 * bundle, so only the model is carried across recreation.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.preferences.communication.CommunicationPreferencesEffectBuilder
import com.obletix.preferences.communication.CommunicationPreferencesInit
import com.obletix.preferences.communication.CommunicationPreferencesUpdate
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import io.reactivex.ObservableTransformer

internal class CommunicationPreferencesController(
    args: Bundle? = null
) : MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_communication_preferences

    /**
     * Model state is saved under "communication_preferences_model", and a fresh Model() is used
     * when no saved state exists.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "communication_preferences_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> =
        CommunicationPreferencesInit()

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> =
        CommunicationPreferencesUpdate()

    /**
     * All side effects run through these four activity-scoped services, with the scheduler pool
     * choosing the threads.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> =
        CommunicationPreferencesEffectBuilder(
            analytics = component.analytics,
            api = component.legalApi,
            navigator = component.navigator,
            scheduler = component.schedulerPool
        ).build()

    /**
     * The cast requires that the view with this id implements ScreenView for this screen's model
     * and event types.
     */
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_communication_preferences) as ScreenView<Model, Event>
}
