package com.obletix

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import android.widget.TextView
import arrow.core.Either
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.navigation.conductor.controller.BarcodeController
import com.obletix.navigation.conductor.controller.CameraBarcodeController
import com.obletix.navigation.conductor.controller.CameraPhotoController
import com.obletix.navigation.conductor.controller.CameraVideoController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import com.obletix.ui.camera.AndroidXCameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.time.Duration

/**
 * J33, J34, J36: on a device with a camera (AndroidCameraConfig), the app scans, takes the photo or records the video itself with CameraX,
 * which opens the back camera Robolectric's camera shadows describe; the camera's captures and the preview's surface are the
 * device's part (CameraDevice.kt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCameraDeviceSession::class, ShadowCameraFrame::class, ShadowDisplaySurfaceView::class])
class InAppCameraTest {
    @get:Rule
    val app = AppRule()
    private val context = RuntimeEnvironment.getApplication()

    private fun open(survey: Int): AppHost {
        endCameraX()
        AppHost.signIn(app.backend)
        // The device's part: a back camera, and the user lets the app use it.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        addBackCamera()
        return AppHost("/projects/$survey", Duration.ofMillis(100)).apply { startSurvey() }
    }

    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            // Sizes by the HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE) and YCbCr 420 (YUV_420_888).
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                listOf(0x21, 0x22, 0x23).forEach { format -> listOf(Size(640, 480), Size(320, 240)).forEach { addOutputSize(format, it) } }
            }.build())
        }
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /**
     * Survey [survey]'s question opens the in-app camera [camera]; its shutter [shutter] takes the media (a second tap ends a
     * recording, [recording]), which CameraX writes into the app's [folder]; [submit] brings it back to the question.
     */
    private fun cameraMediaComesBack(survey: Int, camera: Class<*>, shutter: Int, folder: String, submit: Int, recording: Boolean) {
        val host = open(survey)
        host.awaitShown(R.id.view_survey_transaction_media_camera).performClick()
        assertTrue("the in-app camera opens", host.settle { camera.isInstance(host.top) })
        host.awaitShown(shutter) { it.isEnabled }.performClick()
        val files = File(context.cacheDir, folder)
        assertTrue("the media is written into the app's storage", host.settle { files.listFiles()?.size == 1 })
        if (recording) host.awaitShown(shutter) { it.isEnabled }.performClick()

        host.awaitShown(submit).performClick()
        assertTrue(host.settle { host.top is SurveySubmissionScreenController })
        host.awaitMediaAnswer()
    }

    @Test
    fun cameraPhotoComesBackToTheQuestion() = cameraMediaComesBack(161, CameraPhotoController::class.java,
        R.id.view_camera_photo_controls_shutter, "images", R.id.view_camera_photo_result_submit, recording = false)

    @Test
    fun cameraVideoComesBackToTheQuestion() = cameraMediaComesBack(162, CameraVideoController::class.java,
        R.id.view_camera_video_controls_shutter, "videos", R.id.view_camera_video_result_submit, recording = true)

    /**
     * Opens survey 163's barcode camera, whose analysis CameraX binds, and does ML Kit's part, which can't run here (README):
     * its detector finds [value] in the frames and hands it to the app's analyzer callback.
     */
    private fun scan(value: String): AppHost {
        val host = open(163)
        host.awaitShown(R.id.survey_transaction_barcode_camera).performClick()
        assertTrue("the barcode camera opens", host.settle { host.top is CameraBarcodeController })
        // Scanning: the overlay and its photo fallback are ready once CameraX has bound the analysis.
        host.awaitShown(R.id.view_camera_barcode_overlay_camera) { it.isEnabled }
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.screen_camera_barcode_error_holder)!!.visibility)
        val analysis = (host.awaitShown(R.id.screen_camera_barcode_camera) as AndroidXCameraView).barcode.useCase
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val analyzer = analysis.field("mSubscribedAnalyzer")
        @Suppress("UNCHECKED_CAST")
        val results = analyzer.field("results") as (Either<Throwable, List<Barcode>>) -> Unit
        // Each frame holds the barcode while the camera points at it.
        assertTrue("the product screen opens", host.settle { host.top is BarcodeController || false.also { results(Either.right(listOf(Barcode(BarcodeType.EAN_13, value)))) } })
        return host
    }

    private fun AppHost.text(id: Int) = (awaitShown(id) as TextView).text.toString()

    /** J33, J32: a scanned barcode's product comes from the backend with its brand, name and picture; confirmed, the code answers the question. */
    @Test
    fun scannedBarcodeShowsItsProductAndAnswers() {
        val host = scan("5000000000017")
        assertEquals("Morning Oats", host.text(R.id.screen_barcode_brand_value))
        assertEquals("Crunchy oat cereal 500 g", host.text(R.id.screen_barcode_product_value))
        host.awaitShown(R.id.screen_barcode_images)
        host.awaitShown(R.id.screen_barcode_confirm) { it.isEnabled }.performClick()
        assertTrue(host.settle { host.top is SurveySubmissionScreenController })
        host.awaitShown(R.id.survey_transaction_answer_text_value) { (it as TextView).text.startsWith("5000000000017") }
    }

    /** J32: a code the backend has no product for shows only the code; cancel goes back to the camera. */
    @Test
    fun unknownBarcodeShowsOnlyTheCode() {
        val host = scan("4006381333931")
        host.awaitShown(R.id.screen_barcode_cancel) { it.isEnabled }
        assertTrue(host.awaitShown(R.id.screen_barcode_overlay).isShown)
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.screen_barcode_product_value)!!.visibility)
        host.awaitShown(R.id.screen_barcode_cancel).performClick()
        assertTrue(host.settle { host.top is CameraBarcodeController })
    }
}
