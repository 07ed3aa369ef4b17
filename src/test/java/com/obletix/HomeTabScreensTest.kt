/*
 * Runs the app under Robolectric for a user whose survey 101 submission is created and marked
 * completed through the API before the app starts. It then walks the activity, profile and
 * settings tabs and, in one test, the feed after a payout. start does the setup, waits for the
 * home controller and switches tab. open, launch and shows wrap host.tap and host.settle to tap an
 * entry and then wait for a controller, a started intent or a text. Anything saved is also read
 * back from the backend through the user's API client, not only from the screen.
 */
package com.obletix

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.*
import arrow.core.Either
import com.obletix.api.SignedUpUser
import com.obletix.home.domain.data.HomeTab
import com.obletix.legal.*
import com.obletix.location.Location
import com.obletix.navigation.conductor.controller.*
import com.obletix.navigation.conductor.screen.LicenseDetailsScreenController
import com.obletix.navigation.conductor.screen.WebScreenController
import com.obletix.submission.SubmissionStatus
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J45-J57: a signed-in user with a completed survey walks the screens of the activity, profile and settings tabs. */
@RunWith(RobolectricTestRunner::class)
// A phone's screen: on Robolectric's small default one, the activity list has no room below its graph for a row.
@Config(qualifiers = "w411dp-h891dp")
class HomeTabScreensTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend
    private lateinit var user: SignedUpUser
    private lateinit var host: AppHost

    /** Signs in with survey 101 completed (and paid out if [paid]) and starts the app on [tab]. */
    private fun start(tab: HomeTab, paid: Boolean = false) {
        user = AppHost.signIn(backend)
        // The submission exists before AppHost is built, so the app's first load already sees it.
        // paid also has the backend pay it out.
        runBlocking {
            // The cast throws on a Left, so setup fails instead of carrying on without a
            // submission.
            val id = (user.api.submissionApi.createSubmission(101, Location(51.5, -0.12, false)) as Either.Right).b.id
            user.api.submissionApi.setSubmissionStatus(id, SubmissionStatus.COMPLETED)
            if (paid) backend.pay(id)
        }
        host = AppHost(tick = Duration.ofMillis(100))
        // Tabs are switched only once the home controller is on top.
        home()
        host.tab(tab)
    }

    private fun home() = assertTrue("home", host.settle { host.top is LegacyHomeController })

    /**
     * reified T lets one call both name the controller in the message and test host.top's type
     * after tapping entry.
     */
    private inline fun <reified T> open(entry: Int) = assertTrue(T::class.java.simpleName, host.tap(entry) { host.top is T })

    /**
     * Texts are trimmed before comparing. A missing view gives null, which never equals text.
     */
    private fun shows(id: Int, text: String) = assertTrue(text, host.settle { host.shown<TextView>(id)?.text?.toString()?.trim() == text })

    /** Taps [id]; the intent it starts. */
    private fun launch(id: Int): Intent = shadowOf(host.activity).run {
        // peekNextStartedActivity leaves the intent in place while the tap waits.
        // nextStartedActivity then takes it, so the next launch only sees a newer one.
        assertTrue(host.tap(id) { peekNextStartedActivity() != null })
        nextStartedActivity
    }

    private fun str(id: Int, vararg args: Any?) = host.activity.getString(id, *args)

    /**
     * Reads the user from the backend, not the screen; the cast fails the test on a Left.
     */
    private fun profile() = runBlocking { (user.api.userApi.get() as Either.Right).b }

    @Test
    fun activityListShowsCompletedSurvey() {
        start(HomeTab.ACTIVITY)
        shows(R.id.view_user_activity_submission_title, "Breakfast habits")
        // The total is 1 because survey 101's submission is this user's only one.
        shows(R.id.screen_activity_list_total_value, "1")
    }

    @Test
    fun activityDetailExplainsStatusAndLinksSupport() {
        start(HomeTab.ACTIVITY)
        // The tap's condition is just true; the real wait is for the title checked next.
        host.tap(R.id.view_user_activity_submission_overlay) { true }
        shows(R.id.screen_activity_title, str(R.string.story_info_story_unpaid_yet_title))
        assertEquals(Intent.ACTION_SENDTO, launch(R.id.screen_activity_support).action)
    }

    @Test
    fun profileEditIsSaved() {
        start(HomeTab.PROFILE)
        shows(R.id.view_user_profile_personal_phone_value, "+44 7700900123")
        host.shown<EditText>(R.id.view_user_profile_header_first_name)!!.setText("Ada")
        // The save is proven by the backend's profile, then by the header's full name.
        assertTrue("saved", host.tap(R.id.screen_user_profile_save) { profile().firstName == "Ada" })
        shows(R.id.view_user_profile_header_full_name, "Ada")
    }

    @Test
    fun inviteSharesOwnCodeAndReferrerCodeIsSaved() {
        // A second user on the same backend supplies a real referral code that belongs to someone
        // else.
        val friend = SignedUpUser(backend, "7700900456")
        start(HomeTab.PROFILE)
        // The invite starts a chooser. Its EXTRA_INTENT is the share, whose text must contain this
        // user's own referral code.
        val share = launch(R.id.view_user_profile_invite_action_alternative).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(profile().referral.code))
        val code = runBlocking { (friend.api.userApi.get() as Either.Right).b.referral.code }
        host.shown<EditText>(R.id.view_user_profile_personal_referral_value)!!.setText(code)
        assertTrue("saved", host.tap(R.id.screen_user_profile_save) { profile().referrer == code })
    }

    @Test
    fun settingsShowAppVersion() {
        start(HomeTab.SETTINGS)
        // Fills the same format string with the version from the package manager, so the check
        // holds for any build version.
        val version = host.activity.run { packageManager.getPackageInfo(packageName, 0).versionName }
        shows(R.id.screen_settings_version_info, str(R.string.settings_application_version, version))
    }

    @Test
    fun emailPreferenceIsSavedAndReadBack() {
        start(HomeTab.SETTINGS)
        open<CommunicationPreferencesController>(R.id.screen_settings_communication_preferences)
        val email = { host.shown<CompoundButton>(R.id.screen_communication_preferences_email_toggle)!! }
        val phone = { host.shown<CompoundButton>(R.id.screen_communication_preferences_phone_toggle)!! }
        // Both consents start accepted. One click on the email toggle must leave the EMAIL consent
        // REJECTED on the backend.
        assertTrue("as at sign-up", host.settle { email().isChecked && phone().isChecked })
        email().performClick()
        assertTrue("saved", host.settle { runBlocking { (user.api.legalApi.getUserConsentList() as Either.Right).b }
            .any { it.code == UserConsentCode.EMAIL && it.status == UserConsentStatus.REJECTED } })
        // Leaves and reopens the screen. The final check then expects email off and phone still
        // on.
        host.activity.onBackPressed()
        home()
        open<CommunicationPreferencesController>(R.id.screen_settings_communication_preferences)
        assertTrue("read back", host.settle { phone().isChecked && !email().isChecked })
    }

    @Test
    fun licenceDetailsShowTheChosenLibrary() {
        start(HomeTab.SETTINGS)
        open<LicenseListController>(R.id.screen_settings_open_source)
        // Takes the first license title shown. Its row's overlay is found two parents up, and
        // tapping it opens that library's details.
        val name = host.await { host.shown<TextView>(R.id.view_license_title) }!!
        (name.parent.parent as View).findViewById<View>(R.id.view_license_overlay)!!.performClick()
        assertTrue(host.settle { host.top is LicenseDetailsScreenController })
        val details = host.top!!.view!!
        // The details' title must equal the tapped name, and the content must contain License.
        assertEquals(name.text, details.findViewById<TextView>(R.id.view_app_bar_title)!!.text)
        assertTrue(details.findViewById<TextView>(R.id.screen_license_details_content)!!.text.contains("License"))
    }

    @Test
    fun legalPagesLoadTheirAddresses() {
        start(HomeTab.SETTINGS)
        // Pairs each settings entry with the string resource holding the address its web screen
        // must load. After each entry, back returns home before the next.
        for ((entry, url) in listOf(R.id.screen_settings_privacy to R.string.url_privacy_policy,
                R.id.screen_settings_terms to R.string.url_terms_and_conditions, R.id.screen_settings_website to R.string.url_website)) {
            open<WebScreenController>(entry)
            val web = host.top!!.view!!.findViewById<WebView>(R.id.screen_web_content)
            // lastLoadedUrl stays null until the WebView loads, so await waits for the load.
            assertEquals(str(url), host.await { shadowOf(web).lastLoadedUrl })
            host.activity.onBackPressed()
            home()
        }
    }

    @Test
    fun supportOpensHelpCentreAndRequest() {
        start(HomeTab.SETTINGS)
        assertEquals(str(R.string.support_help_center_url), launch(R.id.screen_settings_faq).dataString)
        home()
        val mail = launch(R.id.screen_settings_help)
        assertEquals("mailto:" + str(R.string.support_email), mail.dataString)
        // The mail body must hold a line with the user's backend id, ending in a newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User: ${profile().id}\n"))
    }

    /** Leaves through Deactivate and [button] to the landing; whether the backend still has the user. */
    private fun leave(button: Int): Boolean {
        start(HomeTab.SETTINGS)
        open<AccountDeleteController>(R.id.screen_settings_version_deactivate)
        open<AuthLandingController>(button)
        // Only the backend decides the result: Right means the account still exists.
        return runBlocking { user.api.userApi.get() } is Either.Right
    }

    @Test
    fun deleteRemovesAccountAndShowsLanding() = assertFalse("the backend has the user", leave(R.id.screen_account_delete_confirm))

    @Test
    fun logoutKeepsAccountAndShowsLanding() = assertTrue("the account stays", leave(R.id.screen_account_delete_logout))

    @Test
    fun payoutBringsFeedbackPromptAndEmail() {
        // paid makes the backend pay out survey 101, which brings the feedback prompt on the feed.
        // The negative answer leads on to the feedback form.
        start(HomeTab.FEED, paid = true)
        assertTrue(host.tap(R.id.screen_feedback_landing_negative) { host.shown<View>(R.id.screen_feedback_feedback) != null })
        val mail = launch(R.id.screen_feedback_feedback_confirm).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The feedback mail is a chooser too, and the recipients are read from its wrapped intent.
        assertTrue(str(R.string.feedback_email) in mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!)
    }
}
