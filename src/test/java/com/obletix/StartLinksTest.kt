/*
 * Checks that links land on their screens. A survey link and a submission link are opened at
 * launch, a link is handed to an app that is already running, and the feed refresh after a return
 * to the foreground is checked. AppHost is started with a path to act as the launching link, or is
 * given one later through open. showsSurvey and surveys read the top controller's title or the
 * feed adapter's list inside settle, since the screens load asynchronously.
 */
package com.obletix

import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import arrow.core.Either
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegacyHomeController
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J02: a user who signed up before starts the app with a link, or hands one over while it runs, and lands on the linked screen. */
@RunWith(RobolectricTestRunner::class)
class StartLinksTest {

    @get:Rule
    val app = AppRule()

    /**
     * Matches the details by their shown title, not just the controller type, so a link that opens
     * the wrong survey fails.
     */
    private fun AppHost.showsSurvey(name: String) = settle {
        (top as? SurveyController)?.view?.findViewById<TextView>(R.id.view_survey_header_title)?.text?.toString() == name
    }

    @Test
    fun surveyLinkOpensItsDetails() {
        AppHost.signIn(app.backend)
        assertTrue("survey 102's details show", AppHost("/v5/survey/102").showsSurvey("Shelf check"))
    }

    @Test
    fun submissionLinkOpensThatSubmission() {
        val user = AppHost.signIn(app.backend)
        // The submission is created on the backend first, so that the link names an id that
        // exists.
        val submission = runBlocking { user.api.submissionApi.createSubmission(101, Location(51.5, -0.12, false)) as Either.Right }.b
        val host = AppHost("/projects/101/submission/${submission.id}")
        assertTrue("the submission shows", host.settle { host.top is SurveySubmissionScreenController })
        // The submission screen must show the alternative action reading Let's start.
        host.awaitShown(R.id.survey_transaction_action_alternative) { (it as TextView).text == "Let's start" }
    }

    @Test
    fun linkWhileRunningGoesThroughSplashToItsScreen() {
        AppHost.signIn(app.backend)
        val host = AppHost("/feed")
        assertTrue("home shows", host.settle { host.top is HomeController || host.top is LegacyHomeController })
        // open hands the link to the running app instead of starting a new host.
        host.open("/projects/103")
        assertTrue("survey 103's details show", host.showsSurvey("Park visit"))
    }

    @Test
    fun backInForegroundRefreshesFeed() {
        val user = AppHost.signIn(app.backend)
        // The host's part: androidx.startup's provider, which starts the process lifecycle the app observes.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obletix.androidx-startup")
        val host = AppHost()
        assertTrue("the feed shows survey 102", host.settle { "Shelf check" in host.surveys() })
        // Meanwhile the user hides its card elsewhere (another device).
        runBlocking { user.api.feedApi.hideCard("project_102") }
        // Until the app leaves and returns, the feed still shows the hidden card.
        host.leaveAndReturn()
        // Breakfast habits must still show, so an empty feed does not pass as refreshed.
        assertTrue("the feed comes back without it", host.settle { host.surveys().let { "Breakfast habits" in it && "Shelf check" !in it } })
    }

    /**
     * Reads the adapter's current list rather than views, so cards that are not laid out still
     * count; a missing view or an adapter that is not a ListAdapter gives an empty list.
     */
    private fun AppHost.surveys() = (activity.findViewById<RecyclerView>(R.id.screen_feed_list_content)?.adapter as? ListAdapter<*, *>)
        ?.currentList.orEmpty().filterIsInstance<FeedCard.SurveyCard>().map { it.survey.name }
}
