/*
 * Runs the parental consent screen as a Mobius controller. It hands the base class an init, an
 * update, an effect handler built on the legal API, navigator and scheduler pool, and the consent
 * screen view. Its model is saved under the "parental_consent_model" key, falling back to Model().
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.consent.parental.ParentalConsentEffectHandler
import com.obletix.consent.parental.ParentalConsentInit
import com.obletix.consent.parental.ParentalConsentUpdate
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

import io.reactivex.ObservableTransformer

class ParentalConsentController(args: Bundle? = null): MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_parental_consent
    /**
     * Named arguments make plain which value is the bundle key, which is the serializer and which
     * is the default model.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "parental_consent_model",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * Only getEffect uses the component; init and update are built without it.
     */
    override fun getInit(component: ActivityComponent): Init<Model, Effect> = ParentalConsentInit()
    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = ParentalConsentUpdate()
    /**
     * The legal API is used on the scheduler pool. build() yields the transformer from effects to
     * events that the base loop runs.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = ParentalConsentEffectHandler(
        legal = component.legalApi,
        navigator = component.navigator,
        scheduler = component.schedulerPool
    ).build()

    /**
     * The view with id screen_parental_consent must be a ScreenView for these types, or the cast
     * throws.
     */
    override fun getView(view: View): ScreenView<Model, Event> = view.findViewById<View>(R.id.screen_parental_consent) as ScreenView<Model, Event>
}
