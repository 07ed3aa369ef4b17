package com.obletix

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegacyHomeController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import com.obletix.navigation.conductor.screen.SurveyTransactionScreenController
import com.obletix.sync.work.worker.SubmissionSyncWorker
import com.obletix.submission.view.adapter.SurveyTransactionAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J29: a signed-in user answers the whole seed survey 120 (one question of each response type) through the legacy submission screen. */
@RunWith(RobolectricTestRunner::class)
class SurveySubmissionFlowTest {
    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    /** Signs in and starts survey 120 from its link, with the device's part done; the device's clock moves on by [tick] a round. */
    private fun start(tick: Duration = Duration.ofMillis(100)): AppHost {
        AppHost.signIn(backend)
        gallery()
        AppHost.runBackgroundWork()
        val host = AppHost("/projects/120", tick = tick)
        host.awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
        assertTrue("the submission starts", host.settle { host.top is SurveySubmissionScreenController })
        host.input(R.id.survey_transaction_action_alternative) { (it as TextView).text == "Begin" }.performClick()
        return host
    }

    /** J29, J31, J42: every question answered through the screens (refused answers stay with their message, one answer edited on its own screen), then WorkManager syncs answers, media and status. */
    @Test
    fun answersWholeSurveyAndSyncs() {
        val host = start()
        host.ask("Do you cook at home?")
        host.pick("Every day")

        host.ask("Which appliances do you have?")
        host.option("Oven")
        assertFalse("one choice is too few", host.input(R.id.survey_transaction_checkbox_submit).isEnabled)
        host.option("Something else")
        (host.input(R.id.survey_transaction_checkbox_other_value) as EditText).setText("Toaster")
        host.input(R.id.survey_transaction_checkbox_other_confirm) { it.isEnabled }.performClick()
        host.input(R.id.survey_transaction_checkbox_submit) { it.isEnabled }.performClick()

        host.ask("What is the other appliance called?")
        host.type("Toaster")

        host.ask("How many people eat at home?")
        host.type("25")
        assertEquals("a number outside its range stays with its message", "Please enter a value between 1.0 and 12.0", host.dialogText())
        host.type("3")

        host.ask("Which room is next to the kitchen?")
        host.input(R.id.survey_transaction_select_input_hint).performClick()
        host.input(R.id.select_entry_view_title) { (it as TextView).text == "Dining room" }.tap()
        assertTrue("the picked room shows with the list put away", host.settle { host.shownViews(R.id.survey_transaction_select_content).any { it.translationY > 0 } })
        host.input(R.id.survey_transaction_select_submit) { it.isEnabled }.performClick()

        host.ask("Describe your kitchen.")
        host.type("Small")
        assertEquals("too few words stay with their message", "Please write at least 3 words", host.dialogText())
        host.type("Small and bright")

        host.ask("How tidy is your kitchen?")
        // J31: the numeric answer edited on its own screen.
        host.answer(1205, "3").tap()
        assertTrue("the one-question screen opens", host.settle { host.top is SurveyTransactionScreenController })
        host.type("4")
        assertTrue("back on the list", host.settle { host.top is SurveySubmissionScreenController })
        host.answer(1205, "4")

        val bar = host.input(R.id.survey_transaction_slider_seekbar) as SeekBar
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, bar.width * 0.9f, bar.height / 2f, 0))
        }
        host.input(R.id.survey_transaction_slider_submit) { it.isEnabled }.performClick()

        host.ask("Which layout is closest to yours?")
        host.images(1)

        host.ask("Which of these do you use?")
        host.images(0, 2)

        host.ask("Take a photo of your kitchen.")
        host.input(R.id.view_survey_transaction_media_library).performClick()
        host.galleryPick(byteArrayOf(1, 2, 3, 4), "kitchen.jpg")

        host.ask("Film your kitchen from the door.")
        host.input(R.id.view_survey_transaction_media_library).performClick()
        host.galleryPick(byteArrayOf(5, 6, 7, 8, 9), "kitchen.mp4")

        host.ask("Scan the barcode of something in your cupboard.")
        host.input(R.id.survey_transaction_barcode_skip).performClick()

        host.ask("No barcode? That's fine.")
        host.input(R.id.survey_transaction_action_none_button).performClick()

        host.ask("Want to stop here?")
        host.input(R.id.survey_transaction_action_action) { (it as TextView).text == "No, carry on" }.performClick()

        host.ask("That was the last question.")
        host.input(R.id.survey_transaction_action_action) { (it as TextView).text == "Finish" }.performClick()

        host.ask("Send your answers?")
        host.input(R.id.survey_transaction_action_action) { it.isEnabled }.performClick()
        host.ask("Ready to submit your answers?")
        host.input(R.id.survey_transaction_action_action) { it.isEnabled }.performClick()
        assertTrue("back on the feed", host.settle { host.top is LegacyHomeController })

        // J42: WorkManager syncs the answers, the media to S3 and then the status.
        // The status waits for the media's uploads and the sync's delay, counted in rounds of the device's clock: a busy machine's rounds are slow.
        val answers = host.await(120_000) { backend.submitted(120)?.takeIf { it.first == "completed" }?.second }
            ?: throw AssertionError("the submission is not completed: ${backend.submitted(120)}")
        assertEquals((1201L..1217L).toList(), answers.keys.sorted())
        fun text(q: Long) = answers.getValue(q)["response_text"]?.jsonPrimitive?.content
        fun values(q: Long) = answers.getValue(q).getValue("response_multiple").jsonArray.map { it.jsonPrimitive.content }
        assertEquals(listOf("oven", "Toaster"), values(1203))
        assertEquals("4", text(1205))
        assertEquals("dining", text(1206))
        assertEquals("Small and bright", text(1207))
        assertEquals("5", text(1208))
        assertEquals("island", text(1209))
        assertEquals(listOf("pan", "blender"), values(1210))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), s3(answers.getValue(1211).getValue("response_image").jsonPrimitive.content))
        assertArrayEquals(byteArrayOf(5, 6, 7, 8, 9), s3(answers.getValue(1212).getValue("response_video").jsonPrimitive.content))
    }

    /** The object the public S3 [url] names, as the stand-in bucket holds it. */
    private fun s3(url: String): ByteArray? = java.net.URI(url).let { backend.uploaded(it.host.substringBefore(".s3-accelerate"), it.path.removePrefix("/")) }

    /** J29: answering "Never" screens the user out; skipping the reason ends the survey as ineligible, and the sync tells the backend. */
    @Test
    fun screenOutEndsSurvey() {
        val host = start()
        host.ask("Do you cook at home?")
        host.pick("Never")
        host.pick(host.activity.getString(R.string.survey_screen_out_skip_rationale_action))
        assertTrue("back on the feed", host.settle { host.top is LegacyHomeController })
        assertEquals("ineligible", host.await { backend.submitted(120)?.first?.takeIf { it != "progress" } })
    }

    /** With achievements on, survey 120 ended by a screen-out; the info screen [controller] shows. */
    private fun screenedOutWithAchievements(controller: String): AppHost {
        backend.remoteConfig["feature_achievements_enabled"] = "true"
        val host = start()
        host.ask("Do you cook at home?")
        host.pick("Never")
        host.pick(host.activity.getString(R.string.survey_screen_out_skip_rationale_action))
        assertTrue("$controller shows", host.settle { host.top?.javaClass?.simpleName == controller })
        return host
    }

    private fun AppHost.home() = top is HomeController || top is LegacyHomeController

    /** J44: the end of a paid survey opens the payment info, whose button leads to the feed. */
    @Test
    fun paidSurveyEndOpensPaymentInfo() {
        val host = screenedOutWithAchievements("SubmissionPaymentController")
        val footer = host.awaitShown(R.id.screen_submission_payment_footer) as TextView
        assertTrue(footer.text.isNotEmpty())
        assertTrue("the footer stands below the paragraphs", footer.top >= host.activity.findViewById<View>(R.id.screen_submission_payment_paragraph3)!!.bottom)
        assertTrue("on to the feed", host.tap(R.id.screen_submission_payment_submit) { host.home() })
    }

    /** J43: the end of an unpaid survey opens the approval info, whose button leads to the feed. */
    @Test
    fun unpaidSurveyEndOpensApprovalInfo() {
        backend.projects[120L] = JsonObject(backend.projects.getValue(120L) + ("payout_value" to JsonPrimitive(0)))
        val host = screenedOutWithAchievements("SubmissionApprovalController")
        assertTrue("on to the feed", host.tap(R.id.screen_submission_approval_submit) { host.home() })
    }

    /** J42: with the backend down the submission sync is retried as the task retries, and goes through once the backend is up. */
    @Test
    fun syncRetriesUntilBackendIsUp() {
        // A second a round: the retries wait 10 s and then 20 s of the device's time.
        val host = start(Duration.ofSeconds(1))
        host.ask("Do you cook at home?")
        backend.stop()
        host.pick("Every day")
        val work = WorkManager.getInstance(host.activity)
        assertTrue("the sync is retried", host.settle {
            work.getWorkInfosByTag(SubmissionSyncWorker::class.java.name).get().any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        })
        backend.start()
        assertEquals("daily", host.await { backend.submitted(120)?.second?.get(1202L)?.get("response_text")?.jsonPrimitive?.content })
    }

    /** The device's part: a gallery app that picks images and videos. */
    private fun gallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        listOf("image/*", "video/*").forEach { installApp("gallery", Intent.ACTION_PICK, it) }
    }

    /** Waits for [question] to be asked. */
    private fun AppHost.ask(question: String) = input(R.id.survey_transaction_question_value) { (it as TextView).text.toString() == question }

    /**
     * The first view [id] that shows and meets [test]. Meanwhile the user taps the current-question button, which scrolls to
     * the newest question; the footer below the list shows its input once the list has settled there.
     */
    private fun AppHost.input(id: Int, test: (View) -> Boolean = { true }): View {
        var tapped = 0L
        return await {
            shownViews(id).firstOrNull(test) ?: run {
                // Not more often than every 2 s: the list settles (and the footer shows) 300 ms after its last scroll.
                val list = shown<androidx.recyclerview.widget.RecyclerView>(R.id.survey_submission_screen_content)
                if (System.currentTimeMillis() - tapped > 2000 && (list?.adapter?.itemCount ?: 0) > 0) {
                    shown<View>(R.id.survey_submission_screen_current_indicator)?.performClick()
                    tapped = System.currentTimeMillis()
                }
                null
            }
        } ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} shows")
    }

    /**
     * Taps the option [label]. A listed option is then awaited until it shows as chosen, as a user sees it before the next tap:
     * the question reads its options from the list, which takes the choice only once its redraw is done.
     */
    private fun AppHost.option(label: String) {
        if (label == "Something else") { input(R.id.view_option_checkbox_other_title) { (it as TextView).text == label }.tap(); return }
        input(R.id.view_option_checkbox_title) { (it as TextView).text == label }.tap()
        assertTrue("$label chosen", settle { shownViews(R.id.view_option_checkbox_title).any { (it as TextView).text == label && it.isActivated } })
    }

    private fun AppHost.pick(vararg labels: String) {
        labels.forEach { option(it) }
        input(R.id.survey_transaction_checkbox_submit) { it.isEnabled }.performClick()
    }

    private fun AppHost.type(text: String) {
        (input(R.id.survey_transaction_text_value) { it.isEnabled } as EditText).setText(text)
        input(R.id.survey_transaction_text_submit) { it.isEnabled }.performClick()
    }

    /** The answer [text] of question [id] once it shows, the user scrolling the list back to it meanwhile. */
    private fun AppHost.answer(id: Long, text: String): View = await {
        shownViews(R.id.survey_transaction_answer_text_value).firstOrNull { (it as TextView).text.toString() == text } ?: run {
            val list = shown<RecyclerView>(R.id.survey_submission_screen_content)
            list?.scrollToPosition((list.adapter as SurveyTransactionAdapter).items.indexOfFirst { it.question.id == id })
            null
        }
    } ?: throw AssertionError("no answer $text to question $id shows")

    /** Taps the images at [positions] of the question's image options, then submits them. */
    private fun AppHost.images(vararg positions: Int) {
        positions.forEach { i -> input(R.id.view_image_entry_image) { shownViews(R.id.view_image_entry_image).indexOf(it) == i }.tap() }
        input(R.id.survey_transaction_image_checkbox_submit) { it.isEnabled }.performClick()
    }

    /** The gallery's part: once the app asks it for a pick, it hands back a file with [bytes]. */
    private fun AppHost.galleryPick(bytes: ByteArray, name: String) {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(bytes) }
        answer(Intent.ACTION_PICK) { Intent().setData(Uri.fromFile(file)) }
    }

    /** Taps the view, or where it takes no taps itself the row around it, as a finger on it would. */
    private fun View.tap(): Boolean = if (hasOnClickListeners() || parent !is View) performClick() else (parent as View).tap()

    /** The message of the error dialog once it shows; it is then closed. */
    private fun AppHost.dialogText(): String {
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } ?: throw AssertionError("no dialog shows")
        val text = dialog.findViewById<TextView>(R.id.input_error_dialog_content)!!.text.toString()
        dialog.findViewById<View>(R.id.input_error_dialog_action)!!.performClick()
        return text
    }

}
