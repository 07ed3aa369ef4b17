/*
 * Checks a signed-in start. The feed must show cards, with the priority survey's title first.
 * Tapping that card opens details whose title and duration must match, and the action starts the
 * submission. The feed view is captured inside settle, so the list that was found showing is the
 * one read afterwards.
 */
package com.obletix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J03, J22, J23, J28: a signed-in user starts the app, sees the backend's cards on the home feed and opens a survey. */
@RunWith(RobolectricTestRunner::class)
class SignedInHomeTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    @Test
    fun signedInUserSeesFeedAndOpensSurvey() {
        AppHost.signIn(backend)
        val host = AppHost()
        // This is a var because the settle lambda sets it each round, keeping the last lookup.
        var feed: RecyclerView? = null
        assertTrue("the home feed shows cards", host.settle {
            feed = host.activity.findViewById<RecyclerView>(R.id.screen_feed_list_content)
            feed?.isShown == true && feed!!.childCount > 0
        })
        // mapNotNull skips children that have no survey header title.
        val titles = (0 until feed!!.childCount).mapNotNull { feed!!.getChildAt(it).findViewById<TextView>(R.id.view_survey_header_title)?.text?.toString() }
        assertEquals("the priority survey first", "Breakfast habits", titles.firstOrNull())

        // Child 0 is the first laid-out card, whose title was checked above; the tap goes to its
        // overlay.
        feed!!.getChildAt(0).find<View>(R.id.view_survey_feed_card_overlay).performClick()
        // Waiting for the action to be enabled also waits for the details to load.
        assertTrue("survey details open", host.settle { host.top is SurveyController && host.top!!.view!!.find<View>(R.id.screen_survey_action).isEnabled })
        val details = host.top!!.view!!
        assertEquals("Breakfast habits", details.find<TextView>(R.id.view_survey_header_title).text.toString())
        assertEquals("About 5 minutes", details.find<TextView>(R.id.screen_survey_duration_label).text.toString())

        details.find<View>(R.id.screen_survey_action).performClick()
        assertTrue("the submission starts", host.settle { host.top is SurveySubmissionScreenController })
    }
}

/**
 * This findViewById asserts the view exists: !! fails at once when it is missing.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
