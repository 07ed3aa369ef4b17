/*
 * Shows an error screen driven by a Mobius loop whose initial model is built from the ErrorResult
 * passed in. The error is kept as JSON in the args bundle and decoded each time init is requested,
 * so it survives controller recreation. The model itself is saved separately through the bundler
 * under its own key.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.error.ErrorEffectHandler
import com.obletix.error.ErrorInit
import com.obletix.error.ErrorResult
import com.obletix.error.ErrorUpdate
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

internal class ErrorController(args: Bundle? = null) :
    MobiusController<Model, Event, Effect>(args) {
    override val layout: Int = R.layout.screen_error

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "error_model",
        serializer = Model.serializer(),
        default = Model()
    )

    /**
     * Serialises the error into the bundle so that the primary constructor, which is the one used
     * on restore, can read it back.
     */
    constructor(error: ErrorResult) : this(
        Bundle().apply {
            putString("error", Json.Default.encodeToString(ErrorResult.serializer(), error))
        }
    )

    /**
     * The error is decoded on every read rather than cached, so each call to getInit parses the
     * stored JSON again.
     */
    private val error: ErrorResult
        get() = Json.Default.decodeFromString(ErrorResult.serializer(), args.getString("error") ?: "")

    override fun getInit(component: ActivityComponent): Init<Model, Effect> =
        ErrorInit(error)

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> =
        ErrorUpdate()

    /**
     * Effects for this screen run only through the navigator and the scheduler pool.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> =
        ErrorEffectHandler(
            navigator = component.navigator,
            scheduler = component.schedulerPool
        ).build()

    /**
     * The cast requires that the view with this id implements ScreenView for the error model and
     * events.
     */
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_error) as ScreenView<Model, Event>
}
