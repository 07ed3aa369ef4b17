package com.obletix

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.FileProvider
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.Future

/** Steps the camera and media tests share: the survey opened by its link is started, and the device's apps take their part. */

/** A user who signed up before opens seed survey [survey] by its link and starts it. */
fun AppRule.openSurvey(survey: Int): AppHost {
    AppHost.signIn(backend)
    return AppHost("/projects/$survey", Duration.ofMillis(100)).apply { startSurvey() }
}

/** Starts the survey whose details show (opened by a link) and waits for its submission screen. */
fun AppHost.startSurvey() {
    awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
    assertTrue("the submission starts", settle { top is SurveySubmissionScreenController })
}

/**
 * Taps [id] until [opens] shows. A list entry being redrawn is shown twice for a moment, the old copy no longer
 * listening; a tap on it does nothing, so the next round taps again.
 */
fun AppHost.tapUntil(id: Int, opens: Int, test: (View) -> Boolean = { true }) = await {
    shown<View>(opens) ?: null.also { shown<View>(id)?.takeIf(test)?.performClick() }
} ?: throw AssertionError("tapping ${activity.resources.getResourceEntryName(id)} opens nothing")

/** Waits until the question's media answer holds the new file: its content, gone while there is no answer, is laid out. */
fun AppHost.awaitMediaAnswer() = assertTrue("the question's answer holds the media",
    settle { activity.findViewById<View>(R.id.survey_transaction_media_answer_content)?.visibility == View.VISIBLE })

/** The device's part: another app that handles [action] (for [type]) is installed. */
fun installApp(name: String, action: String, type: String? = null) {
    val component = ComponentName("com.example.$name", "com.example.$name.Main")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
        addActivityIfNotPresent(component)
        addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); type?.let { addDataType(it) } })
    }
}

/** The user takes the library button's path: the device's gallery (installed for [type]) picks [bytes] as [picked]. Returns the intent the app started. */
fun AppHost.pickFromGallery(type: String, picked: Uri, bytes: ByteArray): Intent {
    val context = RuntimeEnvironment.getApplication()
    installApp("gallery", Intent.ACTION_PICK, type)
    shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
    awaitShown(R.id.view_survey_transaction_media_library).performClick()
    return answer(Intent.ACTION_PICK) { Intent().setData(picked) }
}

/** The camera app's part: once the app has started [action], it writes [bytes] where the app asked it to (`EXTRA_OUTPUT`). */
fun AppHost.cameraAppCaptures(action: String, bytes: ByteArray) = answer(action) { started ->
    RuntimeEnvironment.getApplication().contentResolver.openOutputStream(started.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(bytes) }
    null
}

/** The other app's part: once the app has started [action] for a result, it hands back [code] and [data]. Returns the intent the app started. */
fun AppHost.answer(action: String, code: Int = Activity.RESULT_OK, data: (Intent) -> Intent? = { null }): Intent {
    val started = await { shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.action == action } }
        ?: throw AssertionError("the app started no $action")
    shadowOf(activity).receiveResult(started, code, data(started))
    return started
}

/**
 * The app's FileProvider, which Robolectric doesn't create from the manifest: another app writes to or reads from the
 * content URIs the app hands out through it. Robolectric's copy of the manifest entry lacks its grantUriPermissions.
 */
fun startFileProvider() {
    val context = RuntimeEnvironment.getApplication()
    val info = context.packageManager.resolveContentProvider("${context.packageName}.file_provider", PackageManager.GET_META_DATA)!!
    Robolectric.buildContentProvider(FileProvider::class.java).create(info.apply { grantUriPermissions = true })
}

/**
 * Ends what the app's last process left in this JVM: FileProvider keeps the roots it resolved (the last test's app
 * folders) in a static cache.
 */
fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Ends the CameraX an earlier test's app started: ProcessCameraProvider is a process singleton, kept with that app's cameras. */
fun endCameraX() {
    fun <T> Future<T>.done(): T {
        val end = System.currentTimeMillis() + 30_000
        while (!isDone && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return get()
    }
    ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).done().shutdownAsync().done()
}

/** A small JPEG photo as a camera or gallery app hands it over. */
fun photo(color: Int = Color.RED): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
}.toByteArray()
