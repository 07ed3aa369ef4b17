/*
 * Supplies the FlowFeatureScreen base with the settings feature's pure init and update functions,
 * an effect handler, the view and a bundler that persists the Model. Side effects go through
 * analytics, the application configuration and the navigator, all taken from the ActivityComponent
 * when getEffect is called.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.settings.SettingsEffect
import com.obletix.settings.SettingsInit
import com.obletix.settings.SettingsUpdate
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model
import kotlinx.coroutines.CoroutineScope

class SettingsFeatureScreen(lifecycle: LifecycleOwner, scope: CoroutineScope) :
    FlowFeatureScreen<Model, Event, Effect>(lifecycle, scope) {

    /**
     * Kept as a field so every getBundler call yields one bundler. It serializes Model under KEY
     * and is given a default Model() alongside.
     */
    private val bundler: ModelBundler<Model> =
        SerializableModelBundler(KEY, Model.serializer(), Model())

    override fun getBundler(): ModelBundler<Model> = bundler

    override fun getInit(): FlowInit<Model, Effect> = SettingsInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        SettingsUpdate()

    /**
     * A new SettingsEffect is created on each call, with its three dependencies pulled from the
     * given component.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        SettingsEffect(
            component.analytics,
            component.applicationConfig,
            component.navigator
        )

    /**
     * The layout must hold a FlowView with id screen_settings, otherwise the cast throws. The
     * unchecked warning is suppressed because Model and Event cannot be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_settings) as FlowView<Model, Event>

    private companion object {
        const val KEY = "settings_model"
    }
}
