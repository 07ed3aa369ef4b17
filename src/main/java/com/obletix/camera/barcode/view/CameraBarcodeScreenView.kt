/*
 * Builds one screen from a camera preview, capture controls, a scan overlay, a result panel and an
 * error panel, and connects it to a model-driven loop through a stream of events in and a model
 * out. onCreate merges clicks, mapped camera events and the child views' own streams into a single
 * Event stream. render sets the visibility of each child from the model's state and scan flag,
 * then passes each visible part a smaller model built from the same fields. init, setOrientation
 * and takeImage are handed to the camera view.
 */
package com.obletix.camera.barcode.view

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
import com.obletix.camera.barcode.domain.CameraState
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Model
import com.obletix.camera.controls.ImageCamera
import com.obletix.feature.camera.barcode.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.camera.AndroidXCameraView

import io.reactivex.Observable

import java.io.File

internal class CameraBarcodeScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event>, ImageCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_barcode_camera)
    private val viewError: TextView by bindView(R.id.screen_camera_barcode_error)
    private val viewErrorHolder: RotateLayout by bindView(R.id.screen_camera_barcode_error_holder)
    private val viewRetry: View by bindView(R.id.screen_camera_barcode_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_barcode_use_external)
    private val viewControls: CameraBarcodeControlsView by bindView(R.id.screen_camera_barcode_controls)
    private val viewOverlay: CameraBarcodeOverlayView by bindView(R.id.screen_camera_barcode_overlay)
    private val viewResult: CameraBarcodeResultView by bindView(R.id.screen_camera_barcode_result)

    private val events = PublishRelay.create<Event>()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val retakeEvents = viewResult.onRetakeClick().map { Event.ClickedRetake }
        val submitEvents = viewResult.onSubmitClick().map { Event.ClickedSubmit }
        val clickRetryEvents = viewRetry.clicks().map { Event.ClickedRetry }
        // Each camera event becomes a screen event. A video event is turned into an IllegalState
        // error instead of being dropped, so it still reaches the loop as Event.Error.
        val cameraEvents = viewCamera.cameraEvents.map {
            when(it) {
                is CameraEvent.ImageEvent.ImageTaken -> Event.ImageTaken(it.path)
                is CameraEvent.BarcodeEvent.Detected -> Event.BarcodeDetected(it.barcode)
                is CameraEvent.Error -> Event.Error(it.error)
                is CameraEvent.VideoEvent -> Event.Error(
                        CameraError.IllegalState("Video event received")
                )
            }
        }
        val clickUseExternalCameraEvents = viewUseExternal.clicks().map { Event.ClickedUseExternalCamera }
        // Events from every source are emitted as they fire. The controls and overlay build their
        // streams through their own onCreate, using the same scheduler pool.
        return events
                .mergeWith(retakeEvents)
                .mergeWith(submitEvents)
                .mergeWith(clickRetryEvents)
                .mergeWith(cameraEvents)
                .mergeWith(clickUseExternalCameraEvents)
                .mergeWith(viewControls.onCreate(schedulers))
                .mergeWith(viewOverlay.onCreate(schedulers))
    }

    override fun render(model: Model) {
        // The controls and the overlay take opposite values on isInScanMode, and both get true in
        // Preview and Error. For example, with scan mode on in Idle, the controls get true and the
        // overlay gets false. In Preview, only the result view gets false, and in Error, only the
        // error holder does.
        viewControls.gone(model.isInScanMode || model.state is CameraState.Preview || model.state is CameraState.Error)
        viewResult.gone(model.state !is CameraState.Preview)
        viewErrorHolder.gone(model.state !is CameraState.Error)
        viewOverlay.gone(!model.isInScanMode || model.state is CameraState.Preview || model.state is CameraState.Error)
        when (model.state) {
            CameraState.Idle -> {
                // resume runs on every render while the state is Idle, not only when the state
                // first becomes Idle.
                viewCamera.resume()
                viewControls.render(model.toControlsModel())
            }
            is CameraState.Capturing -> viewControls.render(model.toControlsModel())
            is CameraState.Processing -> viewControls.render(model.toControlsModel())
            is CameraState.Preview -> {
                // The preview state's uri string is passed as the result shown in the result
                // panel.
                viewResult.render(model.toResultModel(model.state.uri))
            }
            is CameraState.Error -> {
                // The rotation angle comes from the model's orientation on every render, so the
                // error text follows the screen orientation.
                viewErrorHolder.angle = model.orientation.toRotationDegrees()
                // Permission errors get their own text. Unknown errors show their own message.
                // Every other error, including the IllegalState produced from video events, shows
                // the generic text.
                viewError.text = when (val error = model.state.error) {
                    CameraError.Permission -> context.getString(R.string.camera_error_permission)
                    is CameraError.Unknown -> error.message.let {
                        // A missing or empty message falls back to the generic text.
                        if (it.isNullOrEmpty()) {
                            context.getString(R.string.camera_error_generic)
                        } else {
                            it
                        }
                    }
                    else -> context.getString(R.string.camera_error_generic)
                }
            }
        }
    }

    override suspend fun init(mode: CameraMode, lifecycle: LifecycleOwner): Either<CameraError, CameraMode> {
        return viewCamera.init(mode, lifecycle)
    }

    override fun setOrientation(orientation: ScreenOrientation) {
        viewCamera.setOrientation(orientation)
    }

    override fun takeImage(file: File) {
        // freeze is called before takeImage, always in that order.
        viewCamera.freeze()
        viewCamera.takeImage(file)
    }

    /**
     * The busy flag is true while an action is in progress or init has not finished. For example,
     * isInProgress false with isInitComplete false still gives true. toControlsModel below derives
     * it the same way.
     */
    private fun Model.toResultModel(result: String): CameraBarcodeResultView.Model =
            CameraBarcodeResultView.Model(
                    isInProgress || !isInitComplete,
                    result,
                    orientation
            )

    private fun Model.toControlsModel(): CameraBarcodeControlsView.Model =
            CameraBarcodeControlsView.Model(
                    isInProgress || !isInitComplete,
                    orientation
            )

    override fun onDestroy() { }
}
