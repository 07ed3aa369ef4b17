/*
 * Shows the license list screen as a Mobius controller. The base class takes the init, update and
 * effect handler built here, along with the screen view found in the inflated layout. The model is
 * stored under its own key with a default Model().
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.license.list.LicenseListEffectHandler
import com.obletix.license.list.LicenseListInit
import com.obletix.license.list.LicenseListUpdate
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

import io.reactivex.ObservableTransformer

class LicenseListController(args: Bundle? = null): MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_license_list
    override val bundler: ModelBundler<Model> = SerializableModelBundler("license_list_model", Model.serializer(), Model())

    /**
     * Init and update ignore the component. Only the effect handler draws services from it.
     */
    override fun getInit(component: ActivityComponent): Init<Model, Effect> = LicenseListInit()
    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = LicenseListUpdate()
    /**
     * The effect handler opens details through the navigator and loads data from the license
     * details provider on the scheduler pool. build() turns it into the transformer from effects
     * to events that Mobius expects.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = LicenseListEffectHandler(
        navigator = component.navigator,
        provider = component.licenseDetailsDataProvider,
        scheduler = component.schedulerPool
    ).build()

    /**
     * The view with id screen_license_list must implement ScreenView, or the cast throws.
     */
    override fun getView(view: View): ScreenView<Model, Event> = view.findViewById<View>(R.id.screen_license_list) as ScreenView<Model, Event>
}
