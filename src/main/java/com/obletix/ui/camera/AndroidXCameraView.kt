/*
 * Provides a camera view that inflates a preview with an image overlay on top and binds CameraX
 * use cases to the back camera for the chosen mode. Capture calls go to lazily created use case
 * wrappers. All of those wrappers share one event relay, which callers read through cameraEvents.
 * freeze lays a copied still of the preview over the live feed, and resume removes it again.
 */
package com.obletix.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.CameraImageControls
import com.obletix.camera.controls.CameraInit
import com.obletix.camera.controls.CameraVideoControls
import com.obletix.log.Logger
import com.obletix.ui.R
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.toSurfaceRotation
import com.obletix.ui.visible
import com.obletix.ui.camera.usecase.BarCodeScannerUseCase
import com.obletix.ui.camera.usecase.ImageCaptureUseCase
import com.obletix.ui.camera.usecase.VideoCaptureUseCase
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.withContext

class AndroidXCameraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
        CameraInit, CameraVideoControls, CameraImageControls {

    private val viewOverlay: ImageView by bindView(R.id.view_androidx_cameraview_overlay)
    internal val viewPreview: PreviewView by bindView(R.id.view_androidx_cameraview_preview)

    /**
     * Every use case wrapper gets this relay, so their events reach anyone subscribed to
     * cameraEvents.
     */
    private val events = PublishRelay.create<CameraEvent>()

    /**
     * The wrappers are built on first access. init touches only the ones its mode binds, but
     * setOrientation reaches both image and video, so calling it creates both.
     */
    internal val barcode by lazy {
        BarCodeScannerUseCase(context, events)
    }
    internal val image by lazy {
        ImageCaptureUseCase(context, events)
    }
    internal val video by lazy {
        VideoCaptureUseCase(context, events)
    }

    /**
     * hide() hands out a plain Observable, so callers cannot push events into the relay.
     */
    val cameraEvents: Observable<CameraEvent> get() = events.hide()

    init {
        View.inflate(context, R.layout.view_androidx_cameraview, this)
    }

    /**
     * Returns the mode on success. Any failure other than coroutine cancellation is logged and
     * returned as CameraError.Unknown carrying the exception message.
     */
    override suspend fun init(mode: CameraMode, lifecycle: LifecycleOwner): Either<CameraError, CameraMode> {
        return try {
            viewPreview.implementationMode = PreviewView.ImplementationMode.PERFORMANCE

            // Awaiting the provider's future suspends the coroutine instead of blocking the
            // thread.
            val provider = ProcessCameraProvider.getInstance(context).await()
            val preview = Preview.Builder().build()

            // Binding and attaching the surface provider both run on the main thread.
            withContext(Dispatchers.Main) {
                when(mode) {
                    // Barcode mode also binds the image capture use case, so stills can be taken
                    // while scanning.
                    CameraMode.Barcode -> bind(
                            provider,
                            lifecycle,
                            barcode.useCase,
                            image.useCase,
                            preview)
                    is CameraMode.Image -> bind(
                            provider,
                            lifecycle,
                            image.useCase,
                            preview)
                    is CameraMode.Video -> bind(
                            provider,
                            lifecycle,
                            video.useCase,
                            preview)
                }

                // Connecting the surface provider after binding routes preview frames into
                // viewPreview.
                preview.setSurfaceProvider(viewPreview.surfaceProvider)
            }

            mode.right()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so it propagates to the calling coroutine instead of being
            // reported as a camera error.
            throw ex
        } catch (ex: Throwable) {
            Logger.e(ex)
            CameraError.Unknown(ex.message).left()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setOrientation(orientation: ScreenOrientation) {
        // Each use case is rotated in its own runCatching, so a failure on image is logged and
        // does not stop video from being rotated.
        runCatching {
            val rotation = orientation.toSurfaceRotation()
            image.useCase.setTargetRotation(rotation)
        }.onFailure { Logger.e(it) }

        runCatching {
            val rotation = orientation.toSurfaceRotation()
            video.useCase.setTargetRotation(rotation)
        }.onFailure { Logger.e(it) }

    }

    override fun startRecording(orientation: ScreenOrientation, file: File) {
        video.startRecording(orientation, file)
    }

    override fun stopRecording() {
        video.stopRecording()
    }

    override fun takeImage(file: File) {
        image.takeImage(file)
    }

    /**
     * Runs only on API 24 and above, where PixelCopy exists; on older versions it does nothing. It
     * clears and shows the overlay, flashes it for 50 ms, and asynchronously copies the preview
     * surface into a bitmap, which onPixelCopyResult then shows.
     */
    fun freeze() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewOverlay.setImageBitmap(null)
            viewOverlay.visible()

            onShutterSnap(true)
            postDelayed({ onShutterSnap(false) }, 50)

            // A copy is made only when the PreviewView's first child is a SurfaceView; otherwise
            // the safe cast gives null and the copy step is skipped.
            val surfaceView = viewPreview.getChildAt(0) as? SurfaceView

            surfaceView?.run {
                // The bitmap matches the surface view's current width and height.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The callback runs on a Handler bound to the main looper, so the overlay is
                // updated on the UI thread.
                PixelCopy.request(
                        surfaceView,
                        bitmap,
                        PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                            onPixelCopyResult(copyResult, bitmap)
                        },
                        Handler(this@AndroidXCameraView.context.mainLooper))
            }
        }
    }

    fun resume() {
        viewOverlay.setImageBitmap(null)
        viewOverlay.gone()
    }

    /**
     * unbindAll runs first, so use cases from an earlier init are released before the new set is
     * bound to the back-facing lens.
     */
    internal fun bind(
            provider: ProcessCameraProvider,
            lifecycle: LifecycleOwner,
            vararg useCases: UseCase): Camera =
            provider
                    .apply {
                        unbindAll()
                    }
                    .bindToLifecycle(
                            lifecycle,
                            CameraSelector.Builder()
                                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                    .build(),
                            *useCases)

    /**
     * A failed copy is only logged, and the overlay keeps whatever it showed before.
     */
    internal fun onPixelCopyResult(result: Int, bitmap: Bitmap) = when(result) {
        PixelCopy.SUCCESS -> viewOverlay.setImageBitmap(bitmap)
        else -> Logger.d("Pixel copy failed!")
    }

    /**
     * true gives the shutter flash, a half-transparent overlay with a white foreground; false
     * restores full opacity and removes the foreground.
     */
    private fun onShutterSnap(isActive: Boolean) {
        viewOverlay.alpha = if (isActive) 0.5F else 1F

        viewOverlay.foreground = if (isActive) {
            ColorDrawable(Color.WHITE)
        } else {
            null
        }
    }

}
