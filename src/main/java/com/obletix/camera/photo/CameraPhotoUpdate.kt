/*
 * Turns camera photo screen events into new models and effects as a pure Mobius update. A capture
 * moves the state from Idle to Capturing, then Processing, then Preview. While a step runs,
 * isInProgress acts as a busy flag and makes shutter, retake and submit clicks no-ops. Shutter
 * emits TakeImage, ImageTaken emits Process and Submit emits DeliverResult. An Error event moves
 * the state to Error whatever the current state, and Retry clears it. Orientation is checked
 * against the configured MediaOrientation when init completes and on each orientation change.
 */
package com.obletix.camera.photo

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.camera.photo.domain.CameraState
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.log.LogService
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.ui.ScreenOrientation

internal class CameraPhotoUpdate(
    private val config: MediaScreenConfig,
    private val log: LogService
) : Update<Model, Event, Effect> {

    override fun update(
        model: Model,
        event: Event
    ): Next<Model, Effect> = when (event) {
        is Event.ClickedClose -> onClickedClose(model)
        is Event.ClickedInstructions -> onClickedInstructions(model)
        is Event.ClickedRetake -> onClickedRetake(model)
        is Event.ClickedRetry -> onClickedRetry(model)
        is Event.ClickedShutter -> onClickedShutter(model)
        is Event.ClickedSubmit -> onClickedSubmit(model)
        is Event.ClickedUseExternalCamera -> onClickedUseExternalCamera(model)
        is Event.InitComplete -> onInitComplete(model)
        is Event.ImageCapturing -> onImageCapturing(model)
        is Event.ImageTaken -> onImageTaken(model, event)
        is Event.ImageProcessed -> onImageProcessed(model, event)
        is Event.Error -> onError(model, event)
        is Event.OrientationChange -> onOrientationChange(model, event)
    }

    /**
     * Close is not guarded by the busy flag, but it sets it, so shutter, retake and submit clicks
     * are ignored while navigating back.
     */
    private fun onClickedClose(model: Model): Next<Model, Effect> = Next.next(
        model.copy(
            isInProgress = true
        ),
        setOf(Effect.NavigateBack)
    )

    private fun onClickedInstructions(model: Model): Next<Model, Effect> = Next.next(
        model.copy(isInstructionsVisible = !model.isInstructionsVisible)
    )

    /**
     * Retake only discards a preview when nothing is running. It returns to Idle without any
     * effect, so the previewed result is dropped.
     */
    private fun onClickedRetake(model: Model): Next<Model, Effect> = when {
        model.isInProgress -> Next.noChange()
        model.state is CameraState.Preview -> Next.next(
            model.copy(state = CameraState.Idle)
        )
        else -> Next.noChange()
    }

    /**
     * If init never finished, Retry sends Init again with the busy flag on. Otherwise it only
     * clears the error and the busy flag, returning to Idle so the shutter works again.
     */
    private fun onClickedRetry(model: Model): Next<Model, Effect> = when {
        model.state is CameraState.Error -> when {
            model.isInitComplete.not() -> Next.next(
                model.copy(
                    isInProgress = true,
                    state = CameraState.Idle
                ),
                setOf(Effect.Init(config = config))
            )
            else -> Next.next(
                model.copy(
                    isInProgress = false,
                    state = CameraState.Idle
                )
            )
        }
        else -> Next.noChange()
    }

    /**
     * The shutter does not move the state itself. It sets busy and requests TakeImage, and the
     * move to Capturing waits for ImageCapturing, which needs busy to be set.
     */
    private fun onClickedShutter(model: Model): Next<Model, Effect> = when {
        model.isInProgress -> Next.noChange()
        model.state is CameraState.Idle -> Next.next(
            model.copy(
                isInProgress = true
            ),
            setOf(Effect.TakeImage)
        )
        else -> Next.noChange()
    }

    private fun onClickedSubmit(model: Model): Next<Model, Effect> = when {
        model.isInProgress -> Next.noChange()
        // An Empty preview result is never delivered, and submit returns to Idle instead. Any
        // other result stays in Preview with busy set while DeliverResult runs.
        model.state is CameraState.Preview -> when (model.state.result) {
            MediaResult.Empty -> Next.next(
                model.copy(
                    isInProgress = false,
                    state = CameraState.Idle
                )
            )
            else -> Next.next(
                model.copy(
                    isInProgress = true
                ),
                setOf(Effect.DeliverResult(result = model.state.result))
            )
        }
        else -> Next.noChange()
    }

    private fun onClickedUseExternalCamera(model: Model): Next<Model, Effect> = Next.next(
        model.copy(
            isInProgress = true
        ),
        setOf(Effect.UseExternalCamera)
    )

    private fun onInitComplete(model: Model): Next<Model, Effect> = when {
        // A repeated InitComplete is ignored only when init is done and nothing is running. After
        // a Retry re-init sets busy, it applies again, recomputing orientation validity and
        // reloading the instructions from config.
        model.isInitComplete && model.isInProgress.not() -> Next.noChange()
        else -> Next.next(
            model.copy(
                isInitComplete = true,
                isInProgress = false,
                isOrientationValid = isOrientationValid(model.orientation),
                instructions = config.instruction
            )
        )
    }

    private fun onImageCapturing(model: Model): Next<Model, Effect> = when {
        // ImageCapturing is accepted only after a shutter press, meaning busy and Idle. The
        // orientation at that moment is stored in the state, so later steps keep using it even if
        // the device rotates.
        model.isInProgress.not() || model.state !is CameraState.Idle -> Next.noChange()
        else -> Next.next(
            model.copy(
                isInProgress = true,
                state = CameraState.Capturing(orientation = model.orientation)
            )
        )
    }

    private fun onImageTaken(model: Model, taken: Event.ImageTaken): Next<Model, Effect> = when {
        // Process gets the orientation saved when capture started, not the model's current
        // orientation.
        model.state is CameraState.Capturing ->
            Next.next(
                model.copy(
                    isInProgress = true,
                    state = CameraState.Processing(orientation = model.state.orientation)
                ),
                setOf(Effect.Process(uri = taken.result, orientation = model.state.orientation))
            )
        else -> Next.noChange()
    }

    private fun onImageProcessed(model: Model, processed: Event.ImageProcessed): Next<Model, Effect> = when {
        // Processing ends by clearing busy and showing the processed uri as an image preview.
        model.state is CameraState.Processing -> Next.next(
            model.copy(
                isInProgress = false,
                state = CameraState.Preview(
                    result = MediaResult.Image(
                        uri = processed.result
                    )
                )
            )
        )
        else -> Next.noChange()
    }

    private fun onError(model: Model, error: Event.Error): Next<Model, Effect> {
        // Logged as an IllegalStateException wrapping the error's string form. The busy flag is
        // left as it was, and Retry later resets it.
        log.error(IllegalStateException(error.error.toString()))
        return Next.next(
            model.copy(state = CameraState.Error(error = error.error))
        )
    }

    private fun onOrientationChange(model: Model, change: Event.OrientationChange): Next<Model, Effect> = when {
        // The same orientation is a no-op. An invalid one is recorded without a SetOrientation
        // effect, while a valid one is both recorded and sent.
        model.orientation == change.orientation -> Next.noChange()
        isOrientationValid(change.orientation).not() -> Next.next(
            model.copy(
                orientation = change.orientation,
                isOrientationValid = false
            )
        )
        else -> Next.next(
            model.copy(
                orientation = change.orientation,
                isOrientationValid = true
            ),
            setOf(Effect.SetOrientation(orientation = change.orientation))
        )
    }

    /**
     * Example: with a PORTRAIT config, PORTRAIT_REVERSE is valid and LANDSCAPE is not. A config of
     * ANY accepts every orientation, while a screen orientation of ANY fails under a fixed config.
     */
    private fun isOrientationValid(orientation: ScreenOrientation): Boolean = when (config.orientation) {
        MediaOrientation.ANY -> true
        else -> when (orientation) {
            ScreenOrientation.ANY -> false
            ScreenOrientation.PORTRAIT, ScreenOrientation.PORTRAIT_REVERSE -> config.orientation == MediaOrientation.PORTRAIT
            ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> config.orientation == MediaOrientation.LANDSCAPE
        }
    }

}
