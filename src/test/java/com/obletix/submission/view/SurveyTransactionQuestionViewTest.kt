/*
 * Drives a real question view under Robolectric. It binds the view to one question with a counting
 * render callback, rebinds it at once to a second question, then advances the main looper two
 * seconds so that delayed work runs. It expects the label to show the second question and the
 * first callback never to have fired.
 */
package com.obletix.submission.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.obletix.R
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J29: a question bubble reused for another question before its typing delay ends shows only the new question. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyTransactionQuestionViewTest {

    @Test
    fun reboundViewDropsTheEarlierQuestionsPendingRender() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SurveyTransactionQuestionView(ContextThemeWrapper(activity, R.style.AppTheme), Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        var rendered = 0
        // Only the first bind passes true and a callback; the second passes false and none, so any
        // count can only come from the first question.
        view.bind(SurveyTransaction(1, SurveyQuestion(1, label = "Do you cook at home?")), true) { rendered++ }
        view.bind(SurveyTransaction(1, SurveyQuestion(2, label = "Which room is next to the kitchen?")), false)
        // Moves the main looper's clock two seconds ahead, so any render posted with that delay or
        // less runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Which room is next to the kitchen?", view.findViewById<TextView>(R.id.survey_transaction_question_value)!!.text.toString())
        assertEquals("the earlier question never reports its render", 0, rendered)
    }
}
