/*
 * Turns user clicks and camera callbacks into screen Events and draws each Model by choosing which
 * child views are visible for the current recording state. onCreate merges every input source into
 * one Observable of Events, including the controls view's own stream. render receives Models and
 * shows the controls, the result preview or the error panel depending on RecordingState, plus a
 * rotate-phone prompt while idle. The VideoCamera calls (init, setOrientation, startRecording,
 * stopRecording) are forwarded unchanged to the embedded camera view.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.data.RecordingState
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Model
import com.obletix.feature.camera.video.R
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.camera.AndroidXCameraView
import com.obletix.ui.camera.RotatePhoneView

import io.reactivex.Observable

import java.io.File

internal class CameraVideoScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event>, VideoCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_video_camera)
    private val viewError: TextView by bindView(R.id.screen_camera_video_error)
    private val viewErrorHolder: View by bindView(R.id.screen_camera_video_error_holder)
    private val viewOrientation: RotatePhoneView by bindView(R.id.screen_camera_video_orientation)
    private val viewRetry: View by bindView(R.id.screen_camera_video_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_video_use_external)
    private val viewControls: CameraVideoControlsView by bindView(R.id.screen_camera_video_controls)
    private val viewResult: CameraVideoResultView by bindView(R.id.screen_camera_video_result)

    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        return events
            .mergeWith(viewResult.onRetakeClick().map { Event.ClickedRetake })
            .mergeWith(viewResult.onSubmitClick().map { Event.ClickedSubmit })
            .mergeWith(viewRetry.clicks().map { Event.ClickedRetry })
            .mergeWith(viewCamera.cameraEvents.map {
                // The when is used as a value, so it must cover every CameraEvent subtype; image
                // and barcode events have no meaning on this video screen and are turned into
                // IllegalState errors rather than dropped.
                when(it) {
                    is CameraEvent.VideoEvent.RecordingComplete -> Event.RecordingComplete(it.path)
                    is CameraEvent.Error -> Event.Error(it.error)
                    is CameraEvent.ImageEvent -> Event.Error(CameraError.IllegalState("Image event received"))
                    is CameraEvent.BarcodeEvent -> Event.Error(CameraError.IllegalState("Barcode event received"))
                }
            })
            .mergeWith(viewUseExternal.clicks().map { Event.ClickedUseExternalCamera })
            .mergeWith(viewControls.onCreate(schedulers))
    }

    override fun render(model: Model) {
        // gone(true) hides the view, so the controls are hidden whenever isControlsVisible rules
        // them out, for example in Error or Preview, or with an invalid orientation.
        viewControls.gone(!isControlsVisible(model))
        // The result panel is visible only in Preview, where it replaces the controls.
        viewResult.gone(model.state !is RecordingState.Preview)
        viewErrorHolder.gone(model.state !is RecordingState.Error)
        when(model.state) {
            RecordingState.Idle -> {
                viewControls.render(model.toControlsModel())
                // The rotate prompt is the inverse of the orientation check: hidden when the
                // orientation is valid and shown when it is not, in place of the hidden controls.
                viewOrientation.gone(model.isOrientationValid)
                if (!model.isOrientationValid) {
                    viewOrientation.render(model.orientation)
                    // Ask the user to rotate the phone into the other orientation
                    when(model.orientation) {
                        ScreenOrientation.LANDSCAPE,
                        ScreenOrientation.LANDSCAPE_REVERSE -> viewOrientation.showInstructions(MediaOrientation.PORTRAIT)
                        ScreenOrientation.PORTRAIT,
                        ScreenOrientation.PORTRAIT_REVERSE -> viewOrientation.showInstructions(MediaOrientation.LANDSCAPE)
                        // ANY has no opposite orientation to ask for, so nothing is shown and the
                        // case is only logged.
                        ScreenOrientation.ANY -> Logger.d("Ignoring wrong orientation")
                    }
                }
            }
            is RecordingState.Recording -> viewControls.render(model.toControlsModel())
            is RecordingState.Processing -> viewControls.render(model.toControlsModel())
            is RecordingState.Preview -> viewResult.render(model.toResultModel(model.state.result))
            is RecordingState.Error -> {
                when(val error = model.state.error) {
                    // Permission errors get their own text; every other error except Unknown falls
                    // to the generic message.
                    CameraError.Permission -> viewError.setText(R.string.camera_error_permission)
                    is CameraError.Unknown -> viewError.text = error.message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.camera_error_generic)
                    else -> viewError.setText(R.string.camera_error_generic)
                }
            }
        }
    }

    override fun onDestroy() {

    }

    /**
     * The result, an Either whose left side carries the CameraError, is passed back as the camera
     * view returns it.
     */
    override suspend fun init(mode: CameraMode, lifecycle: LifecycleOwner): Either<CameraError, CameraMode> {
        return viewCamera.init(mode, lifecycle)
    }

    override fun setOrientation(orientation: ScreenOrientation) {
        viewCamera.setOrientation(orientation)
    }

    override fun startRecording(orientation: ScreenOrientation, file: File) {
        viewCamera.startRecording(orientation, file)
    }

    override fun stopRecording() {
        viewCamera.stopRecording()
    }

    /**
     * isInProgress is also forced on until init completes, e.g. isInProgress=false with
     * isInitComplete=false gives true, so the result view treats an unready camera as busy.
     */
    private fun Model.toResultModel(result: MediaResult): CameraVideoResultView.Model {
        return CameraVideoResultView.Model(
            isInProgress = isInProgress || !isInitComplete,
            result = result,
            orientation = orientation
        )
    }

    /**
     * isRecording is true only in the Recording state, so Processing renders the controls as
     * busy-or-idle but not recording.
     */
    private fun Model.toControlsModel(): CameraVideoControlsView.Model {
        return CameraVideoControlsView.Model(
            isInProgress = isInProgress || !isInitComplete,
            isRecording = this.state is RecordingState.Recording,
            instructions = instructions,
            isInstructionsVisible = isInstructionsVisible,
            orientation = orientation
        )
    }

    /**
     * The orientation check comes first, so an invalid orientation hides the controls in every
     * state, Idle included.
     */
    private fun isControlsVisible(model: Model): Boolean = when {
        !model.isOrientationValid -> false
        else -> when (model.state) {
            is RecordingState.Error -> false
            is RecordingState.Preview -> false
            RecordingState.Idle -> true
            is RecordingState.Recording -> true
            is RecordingState.Processing -> true
        }
    }
}
