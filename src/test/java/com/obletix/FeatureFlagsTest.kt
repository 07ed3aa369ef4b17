/*
 * Each test sets a feature flag in the backend's remote config and signs a user in before AppHost
 * is created, so the app starts with the flag already set. The test then drives the UI with
 * settle, awaitShown and taps, and checks which controller comes on top or which views show. The
 * achievements test also fills the app's Room store before the start, so the tab has an entry to
 * list.
 */
package com.obletix

import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obletix.database.room.DataBindings
import com.obletix.database.room.achievement.entity.AchievementRoomEntry
import com.obletix.home.domain.data.HomeTab
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.SubmissionController
import com.obletix.navigation.conductor.controller.SurveyController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J22, J30, J47: feature flags set in Remote Config (the stand-in backend's console values) switch the app's screens. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend

    @Test
    fun achievementsOnShowsAchievementsTabWithStore() {
        backend.remoteConfig["feature_achievements_enabled"] = "true"
        AppHost.signIn(backend)
        // What the app's achievement store holds (nothing in the app fills it yet).
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), DataBindings::class.java, "database-obletix").build().apply {
            // The database name must match the one the app opens, so this row is what the
            // achievements tab lists; closing before AppHost starts leaves the file to the app.
            runBlocking { achievementDataBinding.insert(AchievementRoomEntry("first_story", null, false, 0, 0, 1)) }
            close()
        }
        val host = AppHost(tick = Duration.ofMillis(100))
        assertTrue("the achievements home", host.settle { host.top is HomeController })
        host.tab(HomeTab.ACHIEVEMENTS)
        val title = host.activity.getString(R.string.achievement_first_story_title)
        // Waits until an achievement title view shows the first_story title string, proving the
        // inserted row reached the screen.
        host.awaitShown(R.id.view_achievement_title) { (it as TextView).text == title }
        val holder = host.awaitShown(R.id.screen_achievements_list_content_holder) as SwipeRefreshLayout
        // The pull must start a refresh at once (checked right after), and settle then waits for
        // that refresh to finish.
        host.pull(holder)
        assertTrue("the pull starts a refresh", holder.isRefreshing)
        assertTrue("a pull to refresh ends", host.settle { !holder.isRefreshing })
    }

    @Test
    fun flowSubmissionOnOpensSubmissionScreen() {
        backend.remoteConfig["feature_flow_submission"] = "true"
        AppHost.signIn(backend)
        val host = AppHost(tick = Duration.ofMillis(100))
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // A fresh fix with the current time is posted on every settle pass, so a request for a
        // current location gets an answer whenever the app makes it.
        assertTrue("the feed shows cards", host.settle {
            // The device's GPS keeps giving fixes, for the app's request of a current one.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
            (host.shown<RecyclerView>(R.id.screen_feed_list_content)?.childCount ?: 0) > 0
        })
        host.awaitShown(R.id.view_survey_feed_card_overlay).performClick()
        assertTrue("survey details", host.settle { host.top is SurveyController })
        // The survey action is clicked only once it is enabled; clicking earlier would do nothing,
        // and the submission screen would never come on top.
        host.awaitShown(R.id.screen_survey_action) { it.isEnabled }.performClick()
        assertTrue("the Flow submission screen", host.settle { host.top is SubmissionController })
    }
}
