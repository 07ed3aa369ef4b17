/*
 * Shows one scanned barcode on a Flow-based screen and hands a result back to the controller that
 * targets it. The secondary constructor packs a result id and the barcode, encoded as JSON, into
 * the args bundle. The id and barcode properties read those values back on every access, and the
 * barcode seeds the default model. When the effect handler calls its callback, the value goes to
 * the target controller as a barcode media result under the same id, and this screen is popped
 * from the router.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.barcode.Barcode
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.barcode.BarcodeEffect
import com.obletix.feature.barcode.BarcodeInit
import com.obletix.feature.barcode.BarcodeUpdate
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Event
import com.obletix.feature.barcode.domain.Model
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import kotlinx.serialization.json.Json

internal class BarcodeController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {

    /**
     * The barcode is stored as one JSON string entry. The id travels with it and is passed back
     * untouched in onNewResult.
     */
    constructor(id: Long, barcode: Barcode) : this(
        Bundle().apply {
            putLong("id", id)
            putString("barcode", Json.encodeToString(Barcode.serializer(), barcode))
        }
    )

    override val layout: Int = R.layout.screen_barcode

    /**
     * This default is built while the controller is being constructed, so args must already hold
     * "barcode" at that point. Otherwise the barcode getter throws IllegalArgumentException.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "barcode_model",
        serializer = Model.serializer(),
        default = Model(barcode = barcode)
    )

    /**
     * Bundle.getLong returns 0 for an absent key, so a controller created without the secondary
     * constructor reports id 0.
     */
    private val id: Long
        get() = args.getLong("id")

    /**
     * Decoded again on each read, with no cached copy. A missing entry throws instead of yielding
     * a default barcode.
     */
    private val barcode: Barcode
        get() = Json.decodeFromString(
            Barcode.serializer(),
            args.getString("barcode") ?: throw IllegalArgumentException("Barcode value is not available")
        )

    override fun getInit(): FlowInit<Model, Effect> = BarcodeInit()

    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = BarcodeUpdate()

    /**
     * If there is no target controller, or it is not a MediaResultListener, the result is dropped
     * but the screen is still popped.
     */
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = BarcodeEffect(
        navigator = component.navigator,
        repository = component.productRepository,
        callback = {
            // Hand the scanned barcode back to the target controller, then close this screen
            val listener = targetController as? MediaResultListener
            listener?.onNewResult(id, MediaResult.Barcode(it))
            router.popCurrentController()
        }
    )

    /**
     * Erasure leaves only the raw FlowView type checked. A missing view or one of another class
     * with this id throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> =
        view.findViewById<View>(R.id.screen_barcode) as FlowView<Model, Event>
}
