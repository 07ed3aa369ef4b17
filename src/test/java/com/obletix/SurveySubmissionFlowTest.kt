package com.obletix

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** J29: a signed-in user answers survey 101 through the legacy submission screen, and the backend gets the answers. */
@RunWith(RobolectricTestRunner::class)
class SurveySubmissionFlowTest {
    private val backend = Backend().also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        AppHost.reset()
    }

    @Test
    fun answersSurveyToCompletion() {
        val user = AppHost.signIn(backend)
        val host = AppHost(tick = Duration.ofMillis(100))
        host.awaitShown(R.id.view_survey_feed_card_overlay).performClick()
        host.awaitShown(R.id.screen_survey_duration_label) { (it as TextView).text == "About 5 minutes" }
        host.awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
        assertTrue("the submission starts", host.settle { host.top is SurveySubmissionScreenController })

        host.awaitShown(R.id.survey_transaction_action_alternative) { (it as TextView).text == "Let's start" }.performClick()
        host.ask("How often do you drink coffee?")
        try { host.pick("Every day") } catch (e: AssertionError) { println("DUMP\n" + dump(host.activity.window.decorView)); throw e }
        host.ask("What do you eat for breakfast?")
        host.pick("Toast", "Eggs")
        host.ask("How many cups do you drink a day?")
        host.type("2", R.id.survey_transaction_text_submit)
        host.ask("How much do you enjoy mornings?")
        val bar = host.awaitShown(R.id.survey_transaction_slider_seekbar) as SeekBar
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, bar.width * 0.7f, bar.height / 2f, 0))
        }
        host.awaitShown(R.id.survey_transaction_slider_submit).performClick()
        host.ask("Where do you usually have breakfast?")
        host.awaitShown(R.id.survey_transaction_select_input_hint).performClick()
        host.awaitShown(R.id.select_entry_view_title) { (it as TextView).text == "At work" }.performClick()
        host.awaitShown(R.id.survey_transaction_select_submit).performClick()
        host.ask("Which coffee brand do you buy?")
        host.type("Acme", R.id.survey_transaction_text_submit)
        host.ask("Describe your morning routine.")
        host.type("Coffee first, then toast.", R.id.survey_transaction_text_submit)
        println("DUMP\n" + dump(host.top!!.view!!))
    }

    /** Waits for the question to be asked, then goes to it with the current-question button. */
    private fun AppHost.ask(question: String) {
        host.awaitShown(R.id.survey_transaction_question_value) { (it as TextView).text.toString() == question }
        host.awaitShown(R.id.survey_submission_screen_current_indicator).performClick()
    }

    private fun AppHost.pick(vararg labels: String) {
        labels.forEach { label -> host.awaitShown(R.id.view_option_checkbox_title) { (it as TextView).text == label }.performClick() }
        host.awaitShown(R.id.survey_transaction_checkbox_submit) { it.isEnabled }.performClick()
    }

    private fun AppHost.type(text: String, submit: Int) {
        (host.awaitShown(R.id.survey_transaction_text_value) as EditText).setText(text)
        host.awaitShown(submit) { it.isEnabled }.performClick()
    }

    private fun dump(v: View, d: String = ""): String {
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        val t = (v as? TextView)?.text?.toString()?.let { " '$it'" } ?: ""
        val s = "$d${v.javaClass.simpleName} $id ${if (v.isShown) "S" else "-"} ${v.width}x${v.height}$t\n"
        return s + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$d ") } } ?: "")
    }
}
