/*
 * Checks that the splash leads a signed-in user to a required action when the backend demands one,
 * and home once it is done. Each test first changes the user's state on the backend through the
 * user's own API: the consents are rejected, or the birth date is moved to make the user 15. It
 * then starts an AppHost, taps through the screens and reads the consents back to see what the app
 * stored.
 */
package com.obletix

import arrow.core.Either
import com.obletix.api.SignedUpUser
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegacyHomeController
import com.obletix.navigation.conductor.controller.ParentalConsentController
import com.obletix.navigation.conductor.screen.GDPRConsentDetailsScreenController
import com.obletix.navigation.conductor.screen.GDPRConsentIntroScreenController
import com.obletix.navigation.conductor.screen.GDPRConsentSummaryScreenController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

/** J03, J18-J21: the splash leads a user who signed up before to the action the backend requires; done, the app goes on home. */
@RunWith(RobolectricTestRunner::class)
class RequiredActionsTest {

    @get:Rule
    val app = AppRule()

    /**
     * Either home controller counts as home.
     */
    private val AppHost.home get() = top is HomeController || top is LegacyHomeController

    /**
     * Blocks on the suspend call and casts to Right, so a Left fails the test with a
     * ClassCastException.
     */
    private fun SignedUpUser.consents() = runBlocking { (api.legalApi.getUserConsentList() as Either.Right).b }

    private fun agreed(code: UserConsentCode) = UserConsent(code, UserConsentStatus.AGREED)

    @Test
    fun gdprIntroDetailsSummaryAcceptLeadsHome() {
        val user = AppHost.signIn(app.backend)
        // Both consents are set to rejected before the app starts; blockingGet waits so that the
        // backend holds this state when the splash asks.
        user.api.legalApi.setUserConsentList(listOf(UserConsentCode.TERMS_AND_CONDITIONS, UserConsentCode.PRIVACY_POLICY)
            .map { UserConsent(it, UserConsentStatus.REJECTED) }).blockingGet()
        val host = AppHost()
        assertTrue("the GDPR intro shows", host.settle { host.top is GDPRConsentIntroScreenController })
        // host.tap clicks and reports whether the predicate came true; each submit only works on
        // the screen the step before opened.
        assertTrue("details", host.tap(R.id.screen_gdpr_consent_intro_submit) { host.top is GDPRConsentDetailsScreenController })
        assertTrue("summary", host.tap(R.id.screen_gdpr_consent_details_submit) { host.top is GDPRConsentSummaryScreenController })
        assertTrue("home", host.tap(R.id.screen_gdpr_consent_summary_submit) { host.home })
        // containsAll ignores order and any other consents in the list.
        assertTrue(user.consents().containsAll(listOf(agreed(UserConsentCode.TERMS_AND_CONDITIONS), agreed(UserConsentCode.PRIVACY_POLICY))))
    }

    @Test
    fun parentalConsentForExistingAccountLeadsHome() {
        val user = AppHost.signIn(app.backend)
        runBlocking {
            val profile = (user.api.userApi.get() as Either.Right).b
            // A birth date 15 years back makes the user a minor, which this test expects to bring
            // up the parental consent screen at the next start.
            user.api.userApi.update(profile.copy(dateOfBirth = OffsetDateTime.now().minusYears(15)))
        }
        val host = AppHost()
        assertTrue("the parental consent screen shows", host.settle { host.top is ParentalConsentController })
        assertTrue("home", host.tap(R.id.screen_parental_consent_action) { host.home })
        // The consent must come back from the backend as agreed, not just be shown.
        assertTrue(agreed(UserConsentCode.PARENTAL_CONSENT) in user.consents())
    }
}
