/*
 * Connects the usage-stats permission feature to a MobiusController screen. It names the layout
 * and the view inside it, keeps the Model through a serializer-based bundler, and creates init,
 * update and an effect transformer. Init and update ignore the ActivityComponent they receive.
 * Only the effect uses it, taking the legal API, navigator, usage-stats permission and scheduler
 * pool.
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
import com.obletix.usage.stats.permission.UsageStatsPermissionEffectBuilder
import com.obletix.usage.stats.permission.UsageStatsPermissionInit
import com.obletix.usage.stats.permission.UsageStatsPermissionUpdate
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model

import io.reactivex.ObservableTransformer

class AppUsageStatsPermissionController(args: Bundle? = null): MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_usage_stats_permission
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "app_usage_stats_permission",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = UsageStatsPermissionInit()
    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = UsageStatsPermissionUpdate()
    /**
     * Each call runs build() on a new builder and returns a new transformer. The controller itself
     * is handed to the builder as its scope, so every transformer is built against this controller
     * instance.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        return UsageStatsPermissionEffectBuilder(
            api = component.legalApi,
            navigator = component.navigator,
            permission = component.usageStatsPermission,
            schedulers = component.schedulerPool,
            scope = this
        ).build()
    }
    /**
     * The cast throws when the layout has no view with this id or that view is not a ScreenView.
     */
    override fun getView(view: View): ScreenView<Model, Event> = view.findViewById<View>(R.id.screen_usage_stats_permission) as ScreenView<Model, Event>
}
