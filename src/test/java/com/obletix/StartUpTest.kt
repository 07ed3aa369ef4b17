package com.obletix

import android.content.Context
import arrow.core.Either
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.obletix.api.ApiTokenState
import com.obletix.navigation.conductor.controller.AuthLandingController
import com.obletix.navigation.conductor.controller.ErrorController
import com.obletix.preferences.binary.dependency.BinaryPreferencesModule
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SyncState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** J04, J05: the splash's maintenance tasks, and the token refresh of a running app. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend
    private val component get() = (RuntimeEnvironment.getApplication() as MainApplication).component

    /** The maintenance tasks the splash reported, each with how it ended (Complete, Error, Timeout), read from the app's log as from logcat. */
    private fun tasks() = ShadowLog.getLogs().mapNotNull { Regex("""Event received \(event=(Complete|Error|Timeout)\(task=([\w-]+)""").find(it.msg) }
        .associate { it.groupValues[2] to it.groupValues[1] }

    private fun AppHost.feedShows() = settle { shown<RecyclerView>(R.id.screen_feed_list_content)?.let { it.childCount > 0 } == true }

    @Test
    fun newUserStartRunsTheUnauthenticatedTasks() {
        val host = AppHost()
        assertNotNull(host.await { host.top as? AuthLandingController })
        assertEquals(mapOf("refresh-feature-config" to "Complete"), tasks())
    }

    @Test
    fun signedInStartRunsEveryTaskToItsResult() {
        val user = AppHost.signIn(backend)
        val context = RuntimeEnvironment.getApplication()
        // The device's part: Firebase Cloud Messaging has issued a push token, kept where firebase-iid keeps it.
        val firebase = FirebaseApp.initializeApp(context)!!
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${firebase.options.gcmSenderId}|*", """{"token":"fcm-token-1","appVersion":"1","timestamp":${System.currentTimeMillis()}}""").commit()
        // An earlier run's submission whose sync failed after its retries.
        val id = (runBlocking { user.api.submissionApi.createSubmission(101L, com.obletix.location.Location(51.5, -0.12, false)) } as Either.Right).b.id
        runBlocking { component.submissionDatabase.upsert(Submission(id, SubmissionStatus.COMPLETED, syncState = SyncState.Failed(), syncRetryCount = 2)) }

        AppHost.runBackgroundWork()
        val host = AppHost(tick = Duration.ofSeconds(1))
        assertTrue("home", host.feedShows())
        assertEquals(listOf("refresh-cognito-token", "refresh-feature-config", "refresh-notification-token", "refresh-profile",
            "retry-submission-sync", "sync-app-usage-stats").associateWith { "Complete" }, tasks())
        assertEquals(user.phone, component.userPreferences.profile.phone.number)
        assertEquals("fcm-token-1", backend.pushToken(user.phone))
        assertTrue(BinaryPreferencesModule(context, component.logService).cognitoPreferences.cognito!!.id.startsWith("local:"))
        // The failed sync starts over and goes through: the backend has the submission completed.
        assertNotNull("the failed sync is sent again", host.await {
            (runBlocking { user.api.submissionApi.getSubmission(id) } as? Either.Right)?.b?.takeIf { it.status == SubmissionStatus.COMPLETED }
        })
    }

    @Test
    fun expiredTokenIsRefreshedAndTheScreenGetsItsData() {
        val user = AppHost.signIn(backend)
        backend.tokenLifetime = Duration.ofSeconds(2)
        Thread.sleep(2500)
        val host = AppHost()
        assertTrue("the token is refreshed", host.settle { component.apiTokenPreferences.apiToken != user.prefs.apiToken })
        // Refreshed tokens last: on a busy machine, two seconds may pass between a refresh and the request it retries.
        backend.tokenLifetime = null
        assertTrue("the feed shows with the refreshed token", host.feedShows())
        assertEquals(user.prefs.apiRefreshToken, component.apiTokenPreferences.apiRefreshToken)
    }

    @Test
    fun refusedRefreshEndsTheSession() {
        AppHost.signIn(backend)
        backend.tokenLifetime = Duration.ofSeconds(2)
        Thread.sleep(2500)
        backend.revokeRefreshTokens()
        val host = AppHost()
        // The refresh token is refused: the stored session is cleared and the app goes on as for a signed-out user.
        assertNotNull(host.await { host.top as? AuthLandingController })
        assertEquals(ApiTokenState.ANONYMOUS, component.apiTokenPreferences.apiTokenStatus)
        assertEquals(null, component.apiTokenPreferences.apiRefreshToken)
    }

    @Test
    fun tokenRefusedRightAfterItIsIssuedShowsTheErrorScreen() {
        backend.tokenLifetime = Duration.ZERO
        val host = AppHost()
        // A new token that the check refuses too is reported, not fetched again and again.
        assertTrue(host.settle { host.top is ErrorController })
    }
}
