package com.obletix

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** J29: a signed-in user starts survey 101 and answers its first questions (accept, radio, checkbox) through the legacy submission screen. */
@RunWith(RobolectricTestRunner::class)
class SurveySubmissionFlowTest {
    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    @Test
    fun answersFirstQuestions() {
        AppHost.signIn(backend)
        val host = AppHost(tick = Duration.ofMillis(100))
        host.awaitShown(R.id.view_survey_feed_card_overlay).performClick()
        host.awaitShown(R.id.screen_survey_duration_label) { (it as TextView).text == "About 5 minutes" }
        host.awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
        assertTrue("the submission starts", host.settle { host.top is SurveySubmissionScreenController })

        host.awaitShown(R.id.survey_transaction_action_alternative) { (it as TextView).text == "Let's start" && it.hasOnClickListeners() }.performClick()
        host.ask("How often do you drink coffee?")
        host.pick("Every day")
        host.ask("What do you eat for breakfast?")
        host.pick("Toast", "Eggs")
    }

    /** Waits for the question to be asked, then goes to it with the current-question button. */
    private fun AppHost.ask(question: String) {
        awaitShown(R.id.survey_transaction_question_value) { (it as TextView).text.toString() == question }
        awaitShown(R.id.survey_submission_screen_current_indicator) { it.hasOnClickListeners() }.performClick()
    }

    private fun AppHost.pick(vararg labels: String) {
        labels.forEach { label -> awaitShown(R.id.view_option_checkbox_title) { (it as TextView).text == label }.performClick() }
        awaitShown(R.id.survey_transaction_checkbox_submit) { it.isEnabled && it.hasOnClickListeners() }.performClick()
    }
}
