/*
 * Drives the app under Robolectric to check the question media previews and the answer edit
 * screens. Each test opens a seed survey with openSurvey, taps its way to a screen, then waits
 * with settle or await rather than asserting at once, since screens and images appear
 * asynchronously. previewSharesAndCloses covers both image-like previews, and shared turns the
 * chooser intent back into the cached file. The video tests act for the device through
 * ShadowVideoView. The edit tests act for the gallery and camera apps with pickFromGallery and
 * cameraAppCaptures, then check the top controller or the cached file.
 */
package com.obletix

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.obletix.navigation.conductor.controller.PhotoEditController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import com.obletix.navigation.conductor.screen.VideoEditScreenController
import com.obletix.navigation.conductor.screen.VideoPreviewScreenController
import com.obletix.navigation.conductor.controller.CameraVideoController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import java.io.File

/** J37, J38, J40, J41: the preview and edit screens open from a question or its answer, show the media, and their actions do what they say. */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    @get:Rule
    val app = AppRule()
    /**
     * The application context gives cacheDir and packageName, which must match the folders and
     * provider authority the app writes to.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Waits until the image view holds a BitmapDrawable, so an empty view or another drawable
     * keeps it waiting, and returns it; if await gives up with null, the test fails.
     */
    private fun AppHost.loaded(id: Int) = await { shown<ImageView>(id)?.drawable as? BitmapDrawable } ?: throw AssertionError("no image loaded")

    /** The share chooser the app starts, and the file it shares. */
    private fun AppHost.shared(): File {
        // Only a chooser ends the wait; nextStartedActivity takes each started intent off the
        // queue, so other intents started before it are dropped while polling.
        val chooser = await { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } } ?: throw AssertionError("nothing shared")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream must be a content URI of the app's own FileProvider authority, so the
        // receiving app reads it through the provider and not a raw path.
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${context.packageName}.file_provider", uri.authority)
        // The file is found from the URI's last segment under cacheDir/shared; for example, a URI
        // ending in x.jpg reads cacheDir/shared/x.jpg.
        return File(File(context.cacheDir, "shared"), uri.lastPathSegment!!)
    }

    /** Survey [survey]'s question image [question] opens its preview [content], which shares the image ([share]) and closes ([close]). */
    private fun previewSharesAndCloses(survey: Int, question: Int, content: Int, share: Int, close: Int) {
        val host = app.openSurvey(survey)
        // A non-image question view is tapped at once, but an ImageView only once it holds a
        // BitmapDrawable.
        host.tapUntil(question, content) { it !is ImageView || it.drawable is BitmapDrawable }
        // Waits for the preview's own bitmap before sharing, so the share acts on a loaded image.
        host.loaded(content)

        host.awaitShown(share).performClick()
        // A positive length shows that the bytes were written, not just that the file was named in
        // the URI.
        assertTrue("the shared image is written", host.shared().length() > 0)

        host.awaitShown(close).performClick()
        // settle polls until the content view is gone; a check right after the click could still
        // find it.
        assertTrue("the preview closes", host.settle { host.shown<View>(content) == null })
    }

    /**
     * Seed survey 161 has a photo question and 164 a chart question; both go through the same
     * helper with their own view ids.
     */
    @Test
    fun photoPreviewOpensFromTheQuestion() = previewSharesAndCloses(161, R.id.survey_transaction_question_image,
        R.id.screen_preview_photo_content, R.id.screen_preview_photo_share, R.id.screen_preview_photo_close)

    @Test
    fun chartPreviewOpensFromTheChartQuestion() = previewSharesAndCloses(164, R.id.survey_transaction_question_chart,
        R.id.screen_chart_preview_content, R.id.screen_chart_preview_share, R.id.screen_chart_preview_close)

    @Test
    fun videoPreviewPlaysTheQuestionVideo() {
        val host = app.openSurvey(162)
        host.tapUntil(R.id.survey_transaction_question_video_play, R.id.screen_video_preview_content)
        // tapUntil only proves that the content view appeared; this also checks that the video
        // preview is on top of the stack.
        assertTrue(host.settle { host.top is VideoPreviewScreenController })
        val video = host.awaitShown(R.id.screen_video_preview_content) as VideoView
        val player: ShadowVideoView = shadowOf(video)
        // The player is given the backend's media path to stream, not a local copy.
        assertEquals("http://localhost:8086/media/kitchen-example.mp4", player.videoPath)

        // The device's part: the media player has the video ready.
        player.onPreparedListener.onPrepared(MediaPlayer())
        // Once prepared, the screen starts playback itself; the click on the view then toggles it
        // to pause.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        video.performClick()
        assertEquals(ShadowVideoView.PAUSE, player.currentVideoState)

        host.awaitShown(R.id.screen_video_preview_close).performClick()
        // Closing the preview returns to the submission screen the survey was on.
        assertTrue(host.settle { host.top is SurveySubmissionScreenController })
    }

    @Test
    fun photoEditReplacesTheAnswer() {
        val host = app.openSurvey(161)
        // A camera app is installed so that the edit screen's retry has an app to start, and the
        // FileProvider is started so that app can write to the URI it is handed.
        installApp("camera", MediaStore.ACTION_IMAGE_CAPTURE)
        startFileProvider()
        // The first answer is a red photo from the gallery.
        host.pickFromGallery("image/*", Uri.parse("content://media/external/images/media/7"), photo(Color.RED))

        host.awaitShown(R.id.survey_transaction_media_answer_content).performClick()
        assertTrue(host.settle { host.top is PhotoEditController })
        host.loaded(R.id.screen_photo_edit_content)

        // Blue differs from the gallery's red, so matching bytes prove that the answer file was
        // replaced.
        val retaken = photo(Color.BLUE)
        host.awaitShown(R.id.screen_photo_edit_retry).performClick()
        host.cameraAppCaptures(MediaStore.ACTION_IMAGE_CAPTURE, retaken)
        assertTrue(host.settle { host.top is SurveySubmissionScreenController })
        // The retaken photo is stored under cacheDir/images by this name, and its bytes must equal
        // what the camera wrote.
        assertArrayEquals(retaken, File(File(context.cacheDir, "images"), "1611-camera_external.jpg").readBytes())
    }

    /** J39: the video answer opens its edit screen, which plays it and offers the camera to replace it. */
    @Test
    fun videoEditPlaysTheAnswerAndOffersTheCamera() {
        val host = app.openSurvey(162)
        // The bytes need not be a real video: 2048 bytes that cycle through all 256 byte values
        // eight times.
        host.pickFromGallery("video/*", Uri.parse("content://media/external/video/media/8"), ByteArray(2048) { it.toByte() })
        // Waits until the answer is laid out before tapping it, since its content view is gone
        // while there is no answer.
        host.awaitMediaAnswer()

        host.awaitShown(R.id.survey_transaction_media_answer_content).performClick()
        assertTrue(host.settle { host.top is VideoEditScreenController })
        val video = host.awaitShown(R.id.screen_replace_video_content) as VideoView
        // single() asserts that exactly one file was copied into cacheDir/videos, and the player
        // must use that local copy.
        assertEquals(File(context.cacheDir, "videos").listFiles()!!.single().path, shadowOf(video).videoPath)
        host.awaitShown(R.id.screen_replace_video_play).performClick()
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)

        host.awaitShown(R.id.screen_replace_video_replace).performClick()
        // The replace button has to open the video camera screen.
        assertTrue("the camera opens to replace it", host.settle { host.top is CameraVideoController })
    }
}
