/*
 * Lists the closed set of actions the video capture domain can request; being sealed, a `when`
 * over Effect can cover every case without an else branch.
 */
package com.obletix.camera.video.domain

import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation

internal sealed class Effect {
    object Init: Effect()

    data class StartRecording(val orientation: ScreenOrientation): Effect()
    object StopRecording: Effect()
    object UseExternalCamera: Effect()

    object NavigateBack: Effect()
    data class DeliverResult(val result: MediaResult): Effect()
}
