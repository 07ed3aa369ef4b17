/*
 * Checks consent, profile, token-refresh and account-deletion flows against a local Backend
 * through a freshly signed-up user's API. Each test gets its own backend and user, and tearDown
 * stops the backend so the fixed port is free again.
 */
package com.obletix.api

import arrow.core.Either
import backend.Backend
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J05, J21, J48, J56 through the app's own API clients and the stand-in backend. */
class UserAgainstBackendTest {
    private val backend = Backend(18086).start()
    private val user = SignedUpUser(backend)
    private val api = user.api

    @After
    fun tearDown() = backend.stop()

    @Test
    fun consentsAreSetAndReadBack() = runBlocking {
        val set = listOf(UserConsent(UserConsentCode.EMAIL, UserConsentStatus.REJECTED), UserConsent(UserConsentCode.APP_USAGE, UserConsentStatus.AGREED))
        // Unlike the other calls, setUserConsentList returns something that is waited on with
        // blockingGet.
        assertTrue(api.legalApi.setUserConsentList(set).blockingGet() is Either.Right)
        val read = (api.legalApi.getUserConsentList() as Either.Right).b
        // containsAll allows extra entries. Besides the two consents set here, the list must
        // contain an agreed terms-and-conditions consent from sign-up.
        assertTrue(read.containsAll(set + UserConsent(UserConsentCode.TERMS_AND_CONDITIONS, UserConsentStatus.AGREED)))
    }

    @Test
    fun editedProfileIsSaved() = runBlocking {
        val profile = (api.userApi.get() as Either.Right).b
        // The saved profile must equal the edited copy exactly, so any field the backend changed
        // on save would fail the test.
        val saved = (api.userApi.update(profile.copy(firstName = "Ada", email = "ada@mail.test")) as Either.Right).b
        assertEquals(profile.copy(firstName = "Ada", email = "ada@mail.test"), saved)
        assertEquals(saved, (api.userApi.get() as Either.Right).b)
    }

    @Test
    fun staleTokenIsRefreshedOn401() = runBlocking {
        // A bad token makes the backend answer 401. The token authenticator then refreshes with
        // the stored refresh token, retries the request and writes the new token into prefs.
        user.prefs.apiToken = "stale"
        assertTrue(api.userApi.get() is Either.Right)
        assertNotEquals("stale", user.prefs.apiToken)
    }

    @Test
    fun deletedAccountIsGone() = runBlocking {
        // A successful delete returns Right(Unit), after which the same token can no longer fetch
        // the profile.
        assertEquals(Either.right(Unit), api.userApi.delete())
        assertTrue(api.userApi.get() is Either.Left)
    }
}
