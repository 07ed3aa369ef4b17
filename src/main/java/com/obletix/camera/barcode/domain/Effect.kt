/*
 * Closed set of actions for a barcode camera screen to carry out; some cases carry an image URI,
 * screen orientation or detected barcode.
 */
package com.obletix.camera.barcode.domain

import com.obletix.barcode.Barcode
import com.obletix.ui.ScreenOrientation

sealed class Effect {
    object Init : Effect()

    data class Process(val uri: String, val orientation: ScreenOrientation) : Effect()

    object UseExternalCamera : Effect()

    object NavigateBack : Effect()

    data class DeliverResult(val uri: String) : Effect()

    object TakeImage : Effect()

    data class ShowBarcode(val barcode: Barcode) : Effect()
}
