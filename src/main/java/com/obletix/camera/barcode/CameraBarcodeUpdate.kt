/*
 * Acts as the pure Mobius update step for the barcode camera screen, turning each event and the
 * current model into a new model plus zero or more effects. The isInProgress flag works as a busy
 * lock: most click handlers ignore input while it is set, and handlers that emit effects such as
 * TakeImage, ShowBarcode or DeliverResult set it. The photo path runs Idle, Capturing, Processing,
 * Preview, driven by ImageCapturing, ImageTaken and ImageProcessed. A detected barcode jumps
 * straight to Capturing and emits ShowBarcode, and an error from any state lands in
 * CameraState.Error, from which Retry returns to Idle.
 */
package com.obletix.camera.barcode

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.camera.barcode.domain.CameraState
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Model
import com.obletix.log.Logger

internal class CameraBarcodeUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.ClickedClose -> onClickedClose(model)
        Event.ClickedRetake -> onClickedRetake(model)
        Event.ClickedRetry -> onClickedRetry(model)
        Event.ClickedShutter -> onClickedShutter(model)
        Event.ClickedSubmit -> onClickedSubmit(model)
        Event.ClickedUseCamera -> onClickedUseCamera(model)
        Event.ClickedUseExternalCamera -> onClickedUseExternalCamera(model)
        Event.ClickedUseScanner -> onClickedUseScanner(model)
        Event.InitComplete -> onInitComplete(model)
        Event.ImageCapturing -> onImageCapturing(model)
        is Event.BarcodeDetected -> onBarcodeDetected(model, event)
        is Event.ImageTaken -> onImageTaken(model, event)
        is Event.ImageProcessed -> onImageProcessed(model, event)
        is Event.Error -> onError(model, event)
        is Event.OrientationChange -> onOrientationChange(model, event)
    }

    private fun onClickedClose(model: Model): Next<Model, Effect> {
        // Sets busy without checking state, so shutter, submit, mode-switch and retake clicks are
        // ignored from here on.
        return Next.next(model.copy(isInProgress = true), setOf(Effect.NavigateBack))
    }

    private fun onClickedRetake(model: Model): Next<Model, Effect> {
        return when (model.state) {
            is CameraState.Preview -> if (model.isInProgress) {
                // Retake does nothing while busy and only applies in Preview, where it drops the
                // taken image by returning to Idle.
                Next.noChange()
            } else {
                Next.next(model.copy(state = CameraState.Idle))
            }
            else -> Next.noChange()
        }
    }

    private fun onClickedRetry(model: Model): Next<Model, Effect> {
        return when (model.state) {
            is CameraState.Error -> if (!model.isInitComplete) {
                Next.next(
                    model.copy(state = CameraState.Idle, isInProgress = true),
                    setOf(Effect.Init)
                )
            } else {
                Next.next(model.copy(isInProgress = false, state = CameraState.Idle))
            }
            else -> Next.noChange()
        }
    }

    private fun onClickedShutter(model: Model): Next<Model, Effect> = when {
        // Shutter fires only from a non-busy Idle state. The busy flag it sets is exactly what
        // ImageCapturing later requires, and it blocks a second TakeImage.
        model.isInProgress -> Next.noChange()
        model.state is CameraState.Idle -> Next.next(
            model.copy(isInProgress = true),
            setOf(Effect.TakeImage)
        )
        model.state is CameraState.Capturing -> Next.noChange()
        model.state is CameraState.Processing -> Next.noChange()
        model.state is CameraState.Preview -> Next.noChange()
        else -> Next.noChange()
    }

    private fun onClickedSubmit(model: Model): Next<Model, Effect> = when {
        model.isInProgress -> Next.noChange()
        // A Preview with an empty uri cannot be delivered, so it falls back to Idle for a new
        // shot. Otherwise the uri goes out in DeliverResult and the screen stays busy.
        model.state is CameraState.Preview -> if (model.state.uri.isEmpty()) {
            Next.next(model.copy(state = CameraState.Idle))
        } else {
            Next.next(model.copy(isInProgress = true), setOf(Effect.DeliverResult(model.state.uri)))
        }
        else -> Next.noChange()
    }

    private fun onClickedUseCamera(model: Model): Next<Model, Effect> {
        return when {
            model.isInProgress -> Next.noChange()
            else -> Next.next(model.copy(isInScanMode = false))
        }
    }

    private fun onClickedUseExternalCamera(model: Model): Next<Model, Effect> {
        // There is no busy check here. The screen is marked busy as the UseExternalCamera effect
        // is emitted.
        return Next.next(model.copy(isInProgress = true), setOf(Effect.UseExternalCamera))
    }

    private fun onClickedUseScanner(model: Model): Next<Model, Effect> {
        return when {
            model.isInProgress -> Next.noChange()
            else -> Next.next(model.copy(isInScanMode = true))
        }
    }

    private fun onInitComplete(model: Model): Next<Model, Effect> = when {
        // A repeat InitComplete is ignored only when setup is done and the screen is not busy. For
        // example, after a retry's Init (isInitComplete false, busy true), it still resets to Idle
        // and clears busy.
        model.isInitComplete && !model.isInProgress -> Next.noChange()
        else -> Next.next(
            model.copy(
                isInitComplete = true,
                isInProgress = false,
                state = CameraState.Idle
            )
        )
    }

    private fun onBarcodeDetected(model: Model, detected: Event.BarcodeDetected): Next<Model, Effect> {
        return when {
            // Detection skips TakeImage and moves to Capturing with the current orientation. Busy
            // stays set, so later detections are dropped.
            model.isInProgress -> Next.noChange()
            else -> Next.next(
                model.copy(isInProgress = true, state = CameraState.Capturing(model.orientation)),
                setOf(Effect.ShowBarcode(detected.result))
            )
        }
    }

    private fun onImageCapturing(model: Model): Next<Model, Effect> = when {
        // Only the camera path reacts, and only when busy and Idle, so a capture callback without
        // a prior shutter click changes nothing.
        model.isInScanMode -> Next.noChange()
        !model.isInProgress -> Next.noChange()
        model.state !is CameraState.Idle -> Next.noChange()
        else -> Next.next(
            model.copy(isInProgress = true, state = CameraState.Capturing(model.orientation))
        )
    }

    private fun onImageTaken(model: Model, taken: Event.ImageTaken): Next<Model, Effect> = when {
        model.isInScanMode -> Next.noChange()
        !model.isInProgress -> Next.noChange()
        // Process gets the orientation stored in Capturing, not the model's current one, so a
        // rotation during capture does not change what is processed.
        model.state !is CameraState.Capturing -> Next.noChange()
        else -> Next.next(
            model.copy(
                isInProgress = true,
                state = CameraState.Processing(model.state.orientation)
            ),
            setOf(
                Effect.Process(
                    uri = taken.result,
                    orientation = model.state.orientation
                )
            )
        )
    }

    private fun onImageProcessed(model: Model, processed: Event.ImageProcessed): Next<Model, Effect> = when {
        model.isInScanMode -> Next.noChange()
        // No busy check is needed here, and reaching Preview clears busy so Retake and Submit
        // become possible.
        model.state !is CameraState.Processing -> Next.noChange()
        else -> Next.next(
            model.copy(isInProgress = false, state = CameraState.Preview(processed.result))
        )
    }

    private fun onError(model: Model, e: Event.Error): Next<Model, Effect> {
        // The busy flag is left as it is, so Retry decides whether to clear it.
        Logger.e(IllegalStateException(e.error.toString()))
        return Next.next(model.copy(state = CameraState.Error(e.error)))
    }

    private fun onOrientationChange(model: Model, change: Event.OrientationChange): Next<Model, Effect> = when {
        // The model orientation is frozen while Processing, and an unchanged value yields
        // noChange.
        model.orientation != change.orientation && model.state !is CameraState.Processing -> Next.next(model.copy(orientation = change.orientation))
        else -> Next.noChange()
    }
}
