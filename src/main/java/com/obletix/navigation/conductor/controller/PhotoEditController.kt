/*
 * Hosts the photo edit screen and passes its media result back up to the target controller. The
 * constructor packs the id, the image url and a JSON-encoded MediaScreenConfig into args. The
 * getters read these back for PhotoEditInit, and the screen runs full screen in any orientation.
 * The controller is itself a MediaResultListener, so a result arriving through onNewResult is
 * relayed to the target, after which the controller pops itself.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.photo.edit.PhotoEditEffectBuilder
import com.obletix.feature.photo.edit.PhotoEditInit
import com.obletix.feature.photo.edit.PhotoEditUpdate
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

internal class PhotoEditController(
    args: Bundle? = null
): MobiusController<Model, Event, Effect>(args), MediaResultListener {

    constructor(id: Long, url: String, config: MediaScreenConfig): this(
        Bundle().apply {
            putLong("id", id)
            putString("url", url)
            // MediaScreenConfig is stored as a JSON string through its kotlinx serializer, and the
            // config getter decodes it again.
            putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
        }
    )

    override val layout: Int = R.layout.screen_photo_edit
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "photo_edit_model", Model.serializer(), Model()
    )
    override val isFullScreen: Boolean = true
    override val orientation = ScreenOrientation.ANY

    private val id: Long
        get() = args.getLong("id")

    /**
     * A missing url becomes an empty string rather than null.
     */
    private val url: String
        get() = args.getString("url") ?: ""

    /**
     * Decoded on every access; a missing entry gives MediaScreenConfig.EMPTY, while a malformed
     * string makes decodeFromString throw.
     */
    private val config: MediaScreenConfig
        get() = args.getString("config")?.let {
            Json.decodeFromString(MediaScreenConfig.serializer(), it)
        } ?: MediaScreenConfig.EMPTY

    override fun getInit(component: ActivityComponent): Init<Model, Effect> = PhotoEditInit(id, url, config)

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = PhotoEditUpdate()

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        return PhotoEditEffectBuilder(
            navigator = component.navigator,
            schedulers = component.schedulerPool
        ).build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_photo_edit) as ScreenView<Model, Event>

    /**
     * The incoming id is passed on unchanged, not this controller's own id. If the target isn't a
     * MediaResultListener, nothing happens and the controller also stays on the stack.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        val listener = targetController
        if (listener is MediaResultListener) {
            listener.onNewResult(id, result)
            router.popCurrentController()
        }
    }
}
