/*
 * Connects the activity list feature to the FlowFeatureScreen base through its init, update,
 * effect and view hooks, plus a serializable bundler for the Model. Only the effect handler
 * reaches outside the pure loop: it gets the activity API, activity database, navigator and
 * activity preferences from the ActivityComponent.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.activity.list.ActivityListEffect
import com.obletix.feature.activity.list.ActivityListInit
import com.obletix.feature.activity.list.ActivityListUpdate
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import kotlinx.coroutines.CoroutineScope

class ActivityListFeatureScreen(lifecycle: LifecycleOwner, scope: CoroutineScope) :
        FlowFeatureScreen<Model, Event, Effect>(lifecycle, scope) {

    /**
     * The same instance is returned by every getBundler call. It stores the Model under KEY
     * through Model's generated serializer, with a default Model() supplied alongside.
     */
    private val bundler: ModelBundler<Model> =
        SerializableModelBundler(KEY, Model.serializer(), Model())

    override fun getBundler(): ModelBundler<Model> = bundler

    override fun getInit(): FlowInit<Model, Effect> = ActivityListInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
            ActivityListUpdate()

    /**
     * Each call builds a fresh ActivityListEffect from whichever component is passed in. Its
     * dependencies therefore follow that component rather than being held by the screen.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = ActivityListEffect(
            component.activityApi,
            component.activityDatabase,
            component.navigator,
            component.activityPreferences
    )

    /**
     * Generic arguments are erased at runtime, so the cast checks only that screen_activity_list
     * is a FlowView; a missing view makes the cast throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
            view.findViewById<View>(R.id.screen_activity_list) as FlowView<Model, Event>

    private companion object {
        const val KEY = "activity_list"
    }
}
