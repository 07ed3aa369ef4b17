/*
 * Stand-in for the device's camera (the camera HAL) and display, for the in-app camera tests (InAppCameraTest).
 * Robolectric's camera shadows open the back camera a test describes and configure its capture sessions, but their
 * session answers no request. Here a capture (CameraX's still capture) is taken as a camera takes it: for each request,
 * the frame, a JPEG of the reader's size, goes into every ImageReader surface the request targets (Robolectric's
 * ImageReader hands it out as an Image), and the capture is reported started and completed, its result carrying the
 * request and the frame's sensor timestamp. Of a repeating request (the preview) the first frame's result is reported,
 * which CameraX waits for when it changes the session's settings. The preview shows in a SurfaceView, whose surface
 * the display creates (Robolectric's holder has none). Registered with @Config(shadows = [...]) by the tests.
 */

package com.obletix

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

/** The camera's capture session: answers captures. */
@Implements(CameraCaptureSessionImpl::class)
class ShadowCameraDeviceSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSessionImpl

    @Implementation
    protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int =
        take(requests, executor, callback)

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int =
        take(listOf(request), executor, callback)

    /** The preview: the camera reports the first frame of the repeating request (its images go nowhere here). */
    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        val sequence = sequences.incrementAndGet().toInt()
        frame(request, executor, callback, sequence, write = false)
        return sequence
    }

    private fun take(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        val sequence = sequences.incrementAndGet().toInt()
        val last = requests.map { frame(it, executor, callback, sequence, write = true) }.last()
        executor.execute { callback.onCaptureSequenceCompleted(session, sequence, last) }
        return sequence
    }

    /** One frame of [request]: started, written into the request's ImageReader surfaces if [write], completed. */
    private fun frame(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback, sequence: Int, write: Boolean): Long {
        val frame = frames.incrementAndGet()
        val timestamp = frame * 33_333_333L
        executor.execute { callback.onCaptureStarted(session, request, timestamp, frame) }
        if (write) request.targets.filter { it.javaClass.name.endsWith("ShadowImageReader\$FakeSurface") }.forEach { surface ->
            synchronized(taken) { taken.getOrPut(surface) { LinkedList() }.add(timestamp) }
            surface.unlockCanvasAndPost(surface.lockCanvas(null))
        }
        // The result of this request: Robolectric's builder leaves out the request and the frame number.
        val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, timestamp).setSequenceId(sequence).build()
        ReflectionHelpers.setField(CaptureResult::class.java, result, "mRequest", request)
        ReflectionHelpers.setField(CaptureResult::class.java, result, "mFrameNumber", frame)
        executor.execute { callback.onCaptureCompleted(session, request, result) }
        return frame
    }

    companion object {
        private val sequences = AtomicLong()
        private val frames = AtomicLong()

        /** The sensor timestamps of the frames written into each reader's surface, oldest first. */
        private val taken: MutableMap<Surface, LinkedList<Long>> = Collections.synchronizedMap(WeakHashMap())

        /** The timestamp of the oldest frame not yet handed out by the reader of [surface]. */
        fun nextFrame(surface: Surface): Long? = synchronized(taken) { taken[surface]?.poll() }
    }
}

/** A frame the camera wrote, as its ImageReader hands it out: the JPEG's bytes in its one plane, the frame's timestamp. */
@Implements(className = "android.media.ImageReader\$SurfaceImage")
class ShadowCameraFrame : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    private lateinit var image: Image

    private val jpeg by lazy {
        ByteArrayOutputStream().also {
            Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
    }

    override fun setTimeStamp(timestamp: Long) {
        val reader = ReflectionHelpers.getField<ImageReader>(image, "this\$0")
        super.setTimeStamp(ShadowCameraDeviceSession.nextFrame(reader.surface) ?: timestamp)
    }

    @Implementation
    protected fun getPlanes(): Array<Image.Plane> = arrayOf(object : Image.Plane() {
        override fun getRowStride() = 0
        override fun getPixelStride() = 0
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
    })
}

/** The display's part for a SurfaceView: once its holder is given a size, the view's surface is created (or changed) at that size. */
@Implements(SurfaceView::class)
class ShadowDisplaySurfaceView : ShadowSurfaceView() {
    private val holder = DisplayHolder()

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder

    class DisplayHolder : FakeSurfaceHolder() {
        private var created: Surface? = null
        private var frame = Rect()

        override fun getSurface(): Surface? = created

        override fun getSurfaceFrame(): Rect = Rect(frame)

        override fun setFixedSize(width: Int, height: Int) {
            Handler(Looper.getMainLooper()).post {
                val first = created == null
                if (first) created = Surface(SurfaceTexture(0))
                frame = Rect(0, 0, width, height)
                callbacks.toList().forEach {
                    if (first) it.surfaceCreated(this)
                    it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height)
                }
            }
        }
    }
}
