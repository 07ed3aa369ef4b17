package com.obletix

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J35: an image (survey 161) or video (survey 162) question gets its media from another app: the gallery picks a file,
 * or, on a device without a camera (AndroidCameraConfig), the camera app captures one; the file comes back to the question.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalMediaTest {
    @get:Rule
    val app = AppRule()
    private val context = RuntimeEnvironment.getApplication()

    /** The one file the app keeps in its media folder [folder], once there is one. */
    private fun AppHost.stored(folder: String): File = await { File(context.cacheDir, folder).listFiles()?.singleOrNull()?.takeIf { it.length() > 0 } }
        ?: throw AssertionError("nothing stored in $folder")

    @Test
    fun galleryPhotoIsCopiedIntoStorage() {
        val host = app.openSurvey(161)
        val bytes = photo()
        assertEquals("image/*", host.pickFromGallery("image/*", Uri.parse("content://media/external/images/media/7"), bytes).type)

        assertArrayEquals(bytes, host.stored("images").readBytes())
        host.awaitMediaAnswer()
    }

    @Test
    fun externalCameraPhotoComesBack() {
        val host = app.openSurvey(161)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        installApp("camera", MediaStore.ACTION_IMAGE_CAPTURE)
        startFileProvider()
        val bytes = photo()

        host.awaitShown(R.id.view_survey_transaction_media_camera).performClick()
        host.cameraAppCaptures(MediaStore.ACTION_IMAGE_CAPTURE, bytes)

        assertArrayEquals(bytes, host.stored("images").readBytes())
        host.awaitMediaAnswer()
    }

    @Test
    fun galleryVideoIsCopiedIntoStorage() {
        val host = app.openSurvey(162)
        val bytes = ByteArray(2048) { it.toByte() }
        assertEquals("video/*", host.pickFromGallery("video/*", Uri.parse("content://media/external/video/media/8"), bytes).type)

        assertArrayEquals(bytes, host.stored("videos").readBytes())
        host.awaitMediaAnswer()
    }

    @Test
    fun externalCameraVideoComesBackWhenTheInAppCameraFails() {
        endCameraX()
        val host = app.openSurvey(162)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        installApp("camera", MediaStore.ACTION_VIDEO_CAPTURE)
        startFileProvider()
        val bytes = ByteArray(4096) { (it % 7).toByte() }

        // Videos always start in the app's camera screen; with no camera on the device, it offers the camera app.
        host.awaitShown(R.id.view_survey_transaction_media_camera).performClick()
        host.awaitShown(R.id.screen_camera_video_use_external).performClick()
        host.cameraAppCaptures(MediaStore.ACTION_VIDEO_CAPTURE, bytes)

        assertArrayEquals(bytes, host.stored("videos").readBytes())
        host.awaitMediaAnswer()
    }
}
