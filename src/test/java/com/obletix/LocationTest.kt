/*
 * Checks under Robolectric that the device's GPS fix reaches the backend, and that the feed copes
 * with a refused location permission. fix injects a location through the shadow LocationManager.
 * backend.fixes() yields strings that hold a request's method and path along with the coordinates
 * sent, matched here with regexes. The second test plays the system's part of the permission flow
 * by starting the requested activity itself and answering with denials. It then grants the
 * permission and pulls to refresh until cards appear.
 */
package com.obletix

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldetia.peko.PekoActivity
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.feed.FeedCard
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.screen.SurveySubmissionScreenController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J60: the feed's, a poll's and a survey's requests carry the device's fix; a refused location permission and a later grant. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend
    private val context get() = RuntimeEnvironment.getApplication()

    /** The device's part: a GPS fix at Paris. */
    private fun fix() = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8566; longitude = 2.3522; time = System.currentTimeMillis() })

    /**
     * Empty while the feed list is not shown, so callers can wait on isNotEmpty without a null
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AppHost.cards() = shown<RecyclerView>(R.id.screen_feed_list_content)?.let { (it.adapter as ListAdapter<FeedCard, *>).currentList }.orEmpty()

    @Test
    fun feedPollAndSurveyRequestsCarryTheFix() {
        AppHost.signIn(backend)
        // The fix is set before the app starts, so the first feed request can already carry it.
        fix()
        val host = AppHost(tick = Duration.ofMillis(100))
        assertTrue("cards", host.settle { host.cards().isNotEmpty() })
        // A poll on the feed, answered.
        host.shown<RecyclerView>(R.id.screen_feed_list_content)!!.scrollToPosition(host.cards().indexOfFirst { it is FeedCard.PollCard })
        // Taps the first answer button shown; which answer is picked does not matter here.
        val answer = host.awaitShown(R.id.view_poll_answer_action).apply { performClick() }
        @Suppress("UNCHECKED_CAST")
        val answers = generateSequence(answer.parent) { it.parent }.filterIsInstance<RecyclerView>().first().adapter as ListAdapter<PollAnswer, *>
        assertTrue("picked", host.settle { answers.currentList.any { it.isSelected } })
        host.awaitShown(R.id.view_poll_feed_card_submit).performClick()
        // \d+ accepts any poll id, so whichever poll card came first will do.
        val poll = Regex("POST /v1/polls/\\d+/submissions")
        assertTrue("the poll answered", host.settle { backend.fixes().any { poll.containsMatchIn(it) } })
        // The survey started.
        host.shown<RecyclerView>(R.id.screen_feed_list_content)!!.scrollToPosition(0)
        host.awaitShown(R.id.view_survey_feed_card_overlay).performClick()
        assertTrue(host.settle { host.top is SurveyController })
        host.awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
        assertTrue(host.settle { host.top is SurveySubmissionScreenController })

        // Read once after all three requests, so every pattern is checked against the same list.
        // The list is also printed in the failure message.
        val requests = backend.fixes()
        // Each request must contain the fix as the prefixes 48.856 and 2.352, so extra digits in
        // the sent values still match.
        listOf(Regex("GET /v8/cards"), poll, Regex("POST /v3/projects/101/submissions")).forEach { request ->
            assertTrue("$request carries the fix: $requests", requests.any { request.containsMatchIn(it) && " 48.856" in it && ",2.352" in it })
        }
    }

    @Test
    fun refusedPermissionShowsItsMessageAndGrantThenPullBringsCards() {
        AppHost.signIn(backend)
        // Denied before the app starts, so the app's first permission check fails.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = AppHost(tick = Duration.ofMillis(100))
        // The device's part: Android starts the permission screen the app asks for, and the user refuses.
        val request = host.await { shadowOf(context).nextStartedActivity?.takeIf { it.component?.className == PekoActivity::class.java.name } }!!
        // Builds and starts the permission activity from the app's own intent, as Android would.
        val peko = Robolectric.buildActivity(PekoActivity::class.java, request).setup().get()
        // Waits until the activity asks, then answers every permission it asked for with
        // PERMISSION_DENIED under the same request code.
        assertTrue(host.settle { shadowOf(peko).lastRequestedPermission != null })
        val asked = shadowOf(peko).lastRequestedPermission
        peko.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })

        val message = host.activity.getString(R.string.feed_screen_error_location_unavailable)
        host.awaitShown(R.id.view_feed_list_error_message) { (it as TextView).text == message }
        // With the permission refused, no cards have loaded at all.
        assertTrue("no cards", host.cards().isEmpty())

        // Granted later in the settings, then a pull to refresh.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The refresh holder is fetched once and polled below to see whether a refresh is running.
        val holder = host.activity.findViewById<SwipeRefreshLayout>(R.id.screen_feed_list_content_holder)!!
        // The user pulls again while no refresh runs, until the cards come.
        assertTrue("the cards come", host.settle { fix(); host.cards().isNotEmpty() || false.also { if (!holder.isRefreshing) host.pull(holder) } })
        // With cards back, the whole error holder is GONE, not just its message.
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.screen_feed_list_error)!!.visibility)
    }
}
