/*
 * Wires the achievements list feature into the FlowFeatureScreen base by handing it the feature's
 * init, update and effect handlers, its view and a bundler for saving and restoring its Model. The
 * base gets each piece only through these overrides. The effect handler reads from the
 * ActivityComponent's achievement database, and the view is found by id inside the view the base
 * passes to getView.
 */
package com.obletix.navigation.conductor.feature.screen

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.achievements.list.AchievementsListEffect
import com.obletix.feature.achievements.list.AchievementsListInit
import com.obletix.feature.achievements.list.AchievementsListUpdate
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowFeatureScreen
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import kotlinx.coroutines.CoroutineScope

class AchievementsListFeatureScreen(lifecycle: LifecycleOwner, scope: CoroutineScope) :
    FlowFeatureScreen<Model, Event, Effect>(lifecycle, scope) {

    /**
     * Built once per screen instance, so getBundler returns the same object on every call. It
     * pairs KEY with the kotlinx.serialization serializer of Model and a default Model().
     */
    private val bundler: ModelBundler<Model> =
        SerializableModelBundler(KEY, Model.serializer(), Model())

    override fun getBundler(): ModelBundler<Model> = bundler

    override fun getInit(): FlowInit<Model, Effect> = AchievementsListInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> =
        AchievementsListUpdate()

    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> =
        AchievementsListEffect(component.achievementDatabase)

    /**
     * findViewById returns null when no child has this id, and casting null to the non-null
     * FlowView type throws. The layout must therefore contain screen_achievements_list, and that
     * view must implement FlowView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_achievements_list) as FlowView<Model, Event>

    private companion object {
        // Names this screen's saved Model, and differs from the keys of the other screens here.
        const val KEY = "achievements_list"
    }
}
