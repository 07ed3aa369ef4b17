/*
 * Reducer for the video capture screen: each event goes to a Model extension that returns a new
 * model with effects, or no change. A capture moves from Idle to Recording to Processing to
 * Preview. Shutter emits StartRecording or StopRecording, and the recording events advance the
 * state. Handlers that emit an effect set isInProgress, and while it is set, shutter, submit and
 * retake do nothing.
 */
package com.obletix.camera.video

import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.camera.video.data.RecordingState
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Event.ClickedClose
import com.obletix.camera.video.domain.Event.ClickedInstructions
import com.obletix.camera.video.domain.Event.ClickedRetake
import com.obletix.camera.video.domain.Event.ClickedRetry
import com.obletix.camera.video.domain.Event.ClickedShutter
import com.obletix.camera.video.domain.Event.ClickedSubmit
import com.obletix.camera.video.domain.Event.ClickedUseExternalCamera
import com.obletix.camera.video.domain.Event.Error
import com.obletix.camera.video.domain.Event.InitComplete
import com.obletix.camera.video.domain.Event.OrientationChange
import com.obletix.camera.video.domain.Event.RecordingComplete
import com.obletix.camera.video.domain.Event.RecordingStarted
import com.obletix.camera.video.domain.Event.RecordingStopped
import com.obletix.camera.video.domain.Model
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import org.threeten.bp.OffsetDateTime

/**
 * orientation is the required media orientation; inside the Model extensions below, a bare
 * orientation means the model's screen orientation, because the extension receiver shadows this
 * property.
 */
internal class CameraVideoUpdate(
    private val orientation: MediaOrientation
) : Update<Model, Event, Effect> { override fun update(model: Model, event: Event): Next<Model, Effect> = when(event) {
    ClickedClose -> model.onClose()
    ClickedInstructions -> model.onInstructions()
    ClickedRetake -> model.onRetake()
    ClickedRetry -> model.onRetry()
    ClickedShutter -> model.onShutter()
    ClickedSubmit -> model.onSubmit()
    ClickedUseExternalCamera -> model.onUseExternalCamera()
    InitComplete -> model.onInitComplete()
    RecordingStarted -> model.onRecordingStarted()
    RecordingStopped -> model.onRecordingStopped()
    is RecordingComplete -> model.onRecordingComplete(event)
    is Error -> model.onError(event)
    is OrientationChange -> model.onOrientationChange(event)
}

/**
 * Setting isInProgress makes shutter, submit and retake do nothing while NavigateBack is handled.
 */
private fun Model.onClose(): Next<Model, Effect> =
    next(
        copy(isInProgress = true),
        setOf(Effect.NavigateBack)
    )

private fun Model.onInstructions(): Next<Model, Effect> = next(
    copy(isInstructionsVisible = !isInstructionsVisible)
)

/**
 * Retake works only on a settled preview: it drops the recorded result and returns to Idle, so the
 * shutter can start a new capture.
 */
private fun Model.onRetake(): Next<Model, Effect> =
    if (!isInProgress && state is RecordingState.Preview) next(
        copy(
            state = RecordingState.Idle,
            result = MediaResult.Empty
        )
    ) else noChange()

/**
 * Retry only leaves the Error state; if setup never finished, it reruns Init and stays in progress
 * until InitComplete arrives.
 */
private fun Model.onRetry(): Next<Model, Effect> = if (state is RecordingState.Error) {
    if (isInitComplete) next(copy(isInProgress = false, state = RecordingState.Idle))
    else next(
        copy(
            isInProgress = true,
            state = RecordingState.Idle
        ),
        setOf(Effect.Init)
    )
} else noChange()

/**
 * Shutter starts a recording from Idle and stops one while Recording; every other state, or a
 * pending effect, leaves the model unchanged.
 */
private fun Model.onShutter(): Next<Model, Effect> = when {
    isInProgress -> noChange()
    state == RecordingState.Idle -> next(
        copy(isInProgress = true),
        setOf(Effect.StartRecording(orientation))
    )
    state is RecordingState.Recording -> next(
        copy(isInProgress = true),
        setOf(Effect.StopRecording)
    )
    state is RecordingState.Processing -> noChange()
    state is RecordingState.Preview -> noChange()
    state is RecordingState.Error -> noChange()
    else -> noChange()
}

private fun Model.onSubmit(): Next<Model, Effect> =
    if (isInProgress) noChange()
    else {
        // With nothing recorded, submit returns to Idle instead of delivering an empty result.
        if (result == MediaResult.Empty) next(
            copy(
                state = RecordingState.Idle
            )
        ) else next(
            copy(isInProgress = true),
            setOf(Effect.DeliverResult(result))
        )
    }

private fun Model.onUseExternalCamera(): Next<Model, Effect> = next(
    copy(isInProgress = true),
    setOf(Effect.UseExternalCamera)
)

/**
 * A repeated InitComplete after setup has settled is ignored. Otherwise setup is marked done and
 * the screen orientation is checked; for example, required LANDSCAPE with a PORTRAIT screen gives
 * isOrientationValid = false.
 */
private fun Model.onInitComplete(): Next<Model, Effect> = if (isInitComplete && !isInProgress) noChange()
else next(
    copy(
        isInitComplete = true,
        isInProgress = false,
        isOrientationValid = this@CameraVideoUpdate.isOrientationValid(orientation)
    )
)

/**
 * Accepted only while a StartRecording from Idle is pending; the recording is stamped with the
 * screen orientation and the current time.
 */
private fun Model.onRecordingStarted(): Next<Model, Effect> = if (isInProgress && state == RecordingState.Idle)
    next(copy(isInProgress = false, state = RecordingState.Recording(
        orientation, OffsetDateTime.now()
    )))
else noChange()

private fun Model.onRecordingStopped(): Next<Model, Effect> = if (state is RecordingState.Recording) {
    // Processing keeps the orientation stamped when recording began.
    val mediaOrientation = state.orientation
    next(copy(isInProgress = false, state = RecordingState.Processing(mediaOrientation)))
} else noChange()

/**
 * Completions outside Processing are dropped, so a stray event cannot overwrite a preview or Idle
 * state.
 */
private fun Model.onRecordingComplete(event: RecordingComplete): Next<Model, Effect> = if (state is RecordingState.Processing) {
    val result = MediaResult.Video(event.result)
    next(copy(
        isInProgress = false,
        state = RecordingState.Preview(result),
        result = result
    ))
} else noChange()

/**
 * Any state is replaced by Error, and retry is the way back.
 */
private fun Model.onError(event: Error): Next<Model, Effect> = next(
    copy(
        state = RecordingState.Error(event.error)
    )
)

/**
 * Rotation is ignored while recording, so the orientation and validity flag stay fixed for that
 * capture.
 */
private fun Model.onOrientationChange(event: OrientationChange): Next<Model, Effect> =
    if (orientation != event.orientation && state !is RecordingState.Recording) next(copy(
        orientation = event.orientation,
        isOrientationValid = this@CameraVideoUpdate.isOrientationValid(event.orientation)
    )) else noChange()

/**
 * ANY accepts every screen orientation. PORTRAIT or LANDSCAPE accepts its normal and reversed
 * forms and rejects the rest, including a screen reported as ANY.
 */
private fun isOrientationValid(screenOrientation: ScreenOrientation): Boolean = when (orientation) {
    MediaOrientation.ANY -> true
    MediaOrientation.PORTRAIT -> when (screenOrientation) {
        ScreenOrientation.ANY -> false
        ScreenOrientation.PORTRAIT -> true
        ScreenOrientation.PORTRAIT_REVERSE -> true
        ScreenOrientation.LANDSCAPE -> false
        ScreenOrientation.LANDSCAPE_REVERSE -> false
    }
    MediaOrientation.LANDSCAPE -> when (screenOrientation) {
        ScreenOrientation.ANY -> false
        ScreenOrientation.PORTRAIT -> false
        ScreenOrientation.PORTRAIT_REVERSE -> false
        ScreenOrientation.LANDSCAPE -> true
        ScreenOrientation.LANDSCAPE_REVERSE -> true
    }
}
}
