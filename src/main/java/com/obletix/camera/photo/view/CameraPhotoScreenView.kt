/*
 * Shows the photo-capture screen and drives its camera. It merges clicks from the result, retry
 * and external-camera views, events from the embedded camera view and the controls view's own
 * events into one Event stream. onCreate has to run before anything is emitted, because it builds
 * that stream and calls the controls view's onCreate. render reads each Model's state and
 * orientation validity, shows the matching child views and passes sub-models to the controls or
 * result view. The ImageCamera methods hand init and orientation straight to the camera view.
 */
package com.obletix.camera.photo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.domain.CameraState
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.toRotationDegrees
import com.obletix.ui.camera.AndroidXCameraView
import com.obletix.ui.camera.RotatePhoneView

import io.reactivex.Observable

import java.io.File

/**
 * Serves as both the ScreenView and the ImageCamera, so capture calls and rendering share one
 * viewCamera.
 */
internal class CameraPhotoScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event>, ImageCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_photo_camera)
    private val viewError: TextView by bindView(R.id.screen_camera_photo_error)
    private val viewErrorHolder: RotateLayout by bindView(R.id.screen_camera_photo_error_holder)
    private val viewOrientation: RotatePhoneView by bindView(R.id.screen_camera_photo_orientation)
    private val viewRetry: View by bindView(R.id.screen_camera_photo_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_photo_use_external)
    private val viewControls: CameraPhotoControlsView by bindView(R.id.screen_camera_photo_controls)
    private val viewResult: CameraPhotoResultView by bindView(R.id.screen_camera_photo_result)

    /**
     * Heads the merged stream that onCreate returns; only code calling accept on it adds events
     * here.
     */
    private val events = PublishRelay.create<Event>()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val evRetake = viewResult.onRetakeClick().map { Event.ClickedRetake }
        val evSubmit = viewResult.onSubmitClick().map { Event.ClickedSubmit }
        val evRetry = viewRetry.clicks().map { Event.ClickedRetry }
        // Only image-taken and error events fit this screen. Barcode and video events become
        // IllegalState errors rather than being dropped, so the when stays exhaustive and those
        // events reach the handler as errors.
        val evCameraError = viewCamera.cameraEvents.map {
            when (it) {
                is CameraEvent.ImageEvent.ImageTaken -> Event.ImageTaken(it.path)
                is CameraEvent.Error -> Event.Error(it.error)
                is CameraEvent.BarcodeEvent ->
                    Event.Error(CameraError.IllegalState("Barcode event received"))
                is CameraEvent.VideoEvent ->
                    Event.Error(CameraError.IllegalState("Video event received"))
            }
        }
        val evUseExternal = viewUseExternal.clicks().map { Event.ClickedUseExternalCamera }

        // With plain merges, events from every source interleave in the order they arrive.
        return events
            .mergeWith(evRetake)
            .mergeWith(evSubmit)
            .mergeWith(evRetry)
            .mergeWith(evCameraError)
            .mergeWith(evUseExternal)
            .mergeWith(viewControls.onCreate(schedulers))
    }

    override fun render(model: Model) {
        // Controls show only when orientation is valid and state is Idle, Capturing or Processing.
        // For example, Preview with valid orientation hides them, and so does Idle with invalid
        // orientation.
        viewControls.gone(!model.isOrientationValid || !(
            model.state == CameraState.Idle ||
            model.state is CameraState.Capturing ||
            model.state is CameraState.Processing
        ))

        // These two toggles depend on state alone, so at most one of the result and error views is
        // visible.
        viewResult.gone(model.state !is CameraState.Preview)
        viewErrorHolder.gone(model.state !is CameraState.Error)

        when(model.state) {
            CameraState.Idle -> {
                // Runs on every Idle render, not just on entering Idle, so each repeated Idle
                // model calls resume again.
                viewCamera.resume()
                viewControls.render(toControlsModel(model))
                viewOrientation.gone(model.isOrientationValid)
                if (!model.isOrientationValid) {
                    viewOrientation.render(model.orientation)
                    // The instruction asks for the opposite of the current orientation: PORTRAIT
                    // or PORTRAIT_REVERSE asks for LANDSCAPE, LANDSCAPE or LANDSCAPE_REVERSE asks
                    // for PORTRAIT, and ANY only logs.
                    when (model.orientation) {
                        ScreenOrientation.ANY -> Logger.d("Ignoring wrong orientation")
                        ScreenOrientation.PORTRAIT,
                        ScreenOrientation.PORTRAIT_REVERSE -> viewOrientation.showInstructions(MediaOrientation.LANDSCAPE)
                        ScreenOrientation.LANDSCAPE,
                        ScreenOrientation.LANDSCAPE_REVERSE -> viewOrientation.showInstructions(MediaOrientation.PORTRAIT)
                    }
                }
            }
            is CameraState.Capturing -> viewControls.render(toControlsModel(model))
            is CameraState.Processing -> viewControls.render(toControlsModel(model))
            is CameraState.Preview -> viewResult.render(
                toResultModel(
                    model,
                    model.state.result
                )
            )
            is CameraState.Error -> {
                // Turns the error holder by the degrees of the current orientation.
                viewErrorHolder.setAngle(model.orientation.toRotationDegrees())
                when (val error = model.state.error) {
                    // Permission has its own text. Unknown shows its message, using the generic
                    // text when the message is null or empty. Every other error uses the generic
                    // text.
                    CameraError.Permission -> viewError.setText(R.string.camera_error_permission)
                    is CameraError.Unknown -> viewError.text = error
                            .message.orEmpty().ifEmpty { context.getString(R.string.camera_error_generic) }
                    else -> viewError.setText(R.string.camera_error_generic)
                }
            }
        }
    }

    override fun onDestroy() = Unit

    override suspend fun init(mode: CameraMode, lifecycle: LifecycleOwner): Either<CameraError, CameraMode> =
        viewCamera.init(mode, lifecycle)

    override fun setOrientation(orientation: ScreenOrientation) = viewCamera.setOrientation(orientation)

    /**
     * Freezes the camera view before capturing. The saved path comes back later as an ImageTaken
     * event on cameraEvents, which onCreate maps to Event.ImageTaken.
     */
    override fun takeImage(file: File) {
        viewCamera.freeze()
        viewCamera.takeImage(file)
    }

    /**
     * Counts the screen as busy until init completes, so isInProgress is true if work is in
     * progress or isInitComplete is false.
     */
    private fun toResultModel(model: Model, result: MediaResult) = CameraPhotoResultView.Model(
        isInProgress = model.isInProgress || !model.isInitComplete,
        result = result,
        orientation = model.orientation
    )

    /**
     * Uses the same busy rule as toResultModel and copies instructions, their visibility and
     * orientation unchanged.
     */
    private fun toControlsModel(model: Model) = CameraPhotoControlsView.Model(
        isInProgress = model.isInProgress || !model.isInitComplete,
        instructions = model.instructions,
        isInstructionsVisible = model.isInstructionsVisible,
        orientation = model.orientation
    )

}
