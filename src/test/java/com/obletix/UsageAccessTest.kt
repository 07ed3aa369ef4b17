/*
 * Each test signs a user in against the rule's backend, sets the device's side through Robolectric
 * shadows (the usage-stats app-op mode, or a usage event), and only then creates an AppHost, so
 * the app's start sees that state. Every check polls with settle until the top controller or the
 * backend matches, and home accepts either home controller.
 */
package com.obletix

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.provider.Settings
import arrow.core.Either
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.conductor.controller.AppUsageStatsPermissionController
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegacyHomeController
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

/** J08, J09: without usage access or its consent the start leads to the usage-permission screen, then home; the usage upload. */
@RunWith(RobolectricTestRunner::class)
class UsageAccessTest {

    @get:Rule
    val app = AppRule()
    /**
     * A getter, so each use reads the Robolectric application of the test that is running.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    private val AppHost.home get() = top is HomeController || top is LegacyHomeController

    /** The device's part: usage access as the user sets it in the system's settings. */
    private fun usageAccess(mode: Int) = shadowOf(application.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, application.applicationInfo.uid, application.packageName, mode)

    @Test
    fun usageAccessGrantedInSettingsLeadsHome() {
        AppHost.signIn(app.backend)
        // Refused before the host exists, so the start finds no usage access and stops on the
        // permission screen.
        usageAccess(AppOpsManager.MODE_IGNORED)
        val host = AppHost()
        assertTrue("the usage-permission screen shows", host.settle { host.top is AppUsageStatsPermissionController })
        // tap keeps going until the predicate holds; peekNextStartedActivity only looks at the
        // queued intent and leaves it there.
        assertTrue("usage-access settings open", host.tap(R.id.screen_usage_stats_permission_action) {
            shadowOf(application).peekNextStartedActivity()?.action == Settings.ACTION_USAGE_ACCESS_SETTINGS
        })
        // Access is allowed while the app is away, and home is expected only after leaveAndReturn
        // brings it back.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        host.leaveAndReturn()
        assertTrue("home", host.settle { host.home })
    }

    @Test
    fun withoutConsentTheScreenRecordsItAndGoesHome() {
        val user = AppHost.signIn(app.backend)
        val usage = UserConsent(UserConsentCode.APP_USAGE, UserConsentStatus.AGREED)
        // The consent is stored as REJECTED and the call is blocked on, so the backend holds it
        // before the host starts.
        user.api.legalApi.setUserConsentList(listOf(usage.copy(status = UserConsentStatus.REJECTED))).blockingGet()
        val host = AppHost()
        assertTrue("home", host.settle { host.home })
        // The list must contain the AGREED value, compared by data-class equality on code and
        // status; a Left fails the cast.
        assertTrue("the screen agreed to the consent", usage in runBlocking { (user.api.legalApi.getUserConsentList() as Either.Right).b })
    }

    @Test
    fun usageEventsUploadedThroughStatsApi() {
        AppHost.signIn(app.backend)
        AppHost.runBackgroundWork()
        // The device's part: a usage event of another app today.
        shadowOf(application.getSystemService(UsageStatsManager::class.java)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
            .setPackage("com.example.maps").setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
        val host = AppHost()
        assertTrue("home", host.settle { host.home })
        // appUsage may hold several uploads, so every upload's events array is searched for the
        // package.
        assertTrue("the backend got the event", host.settle {
            app.backend.appUsage().flatMap { it.getValue("events").jsonArray }.any { it.jsonObject.getValue("packageName").jsonPrimitive.content == "com.example.maps" }
        })
    }
}
