/*
 * Builds the starting Mobius state for the barcode camera screen: it marks the screen busy and not
 * yet initialized, stores the injected screen orientation and requests the Init effect.
 */
package com.obletix.camera.barcode

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Model
import com.obletix.ui.ScreenOrientation

internal class CameraBarcodeInit(
    private val orientation: ScreenOrientation
) : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return First.first(
            model.copy(
                isInitComplete = false,
                isInProgress = true,
                orientation = orientation
            ),
            setOf(Effect.Init)
        )
    }
}
