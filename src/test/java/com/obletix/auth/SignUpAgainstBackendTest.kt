/*
 * Walks a new user through the sign-up token steps against a local Backend using the app's
 * Retrofit clients. A plain OkHttp interceptor adds a bearer header from the mutable token field,
 * so the test controls which token each call carries. First it checks that a wrong secret key and
 * an unknown refresh token are refused. Then it gets an anonymous token, requests a code, checks a
 * wrong code and then the real one, and confirms that the user status moves from ANONYMOUS to
 * VERIFIED.
 */
package com.obletix.auth

import arrow.core.Either
import backend.Backend
import com.obletix.api.ApiTokenState
import com.obletix.api.TestBackend
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.auth.retrofit.dependency.RetrofitAuthModule
import com.obletix.error.ErrorResult
import com.obletix.network.NetworkWrapper
import com.obletix.telephony.PhoneCountry
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J03, J11, J13: token, verification code and its check, through the app's clients and the stand-in backend. */
class SignUpAgainstBackendTest {

    /**
     * Unlike the other backend tests, this one keeps the Backend itself, not the value returned by
     * start, and it names the port in the URL below.
     */
    private val backend = Backend(18086).also { it.start() }
    /**
     * This field is read at every request, so assigning it switches the token on the very next
     * call; while it is null, requests are sent unchanged.
     */
    private var token: String? = null
    private val app = TestBackend("http://localhost:18086/", NetworkWrapper(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() } ?: chain.request())
    }.build()))
    private val auth = app.api().authApi

    @After
    fun tearDown() = backend.stop()

    @Test
    fun newUserGetsTokenCodeAndVerifiedStatus() = runBlocking {
        // The token service shares the app's network, so once token is set its requests carry the
        // bearer header too.
        val tokens = RetrofitAuthModule(app.network, app.config).getAuthTokenService()
        assertTrue(tokens.getApiToken("wrong-key") is Either.Left)
        // A refused refresh is the backend's answer, not a network failure: the authenticator clears the session on it.
        assertEquals(403, ((tokens.getRefreshedApiToken("unknown") as Either.Left).a as ErrorResult.Api).code)
        // From here on, auth calls carry the anonymous token.
        token = (tokens.getApiToken(app.config.apiSecretKey) as Either.Right).b
        assertEquals(ApiTokenState.ANONYMOUS, (auth.getUserCheckStatus() as Either.Right).b.token)

        val country = PhoneCountry(44, "GB", "United Kingdom")
        val sent = (auth.getVerificationCode(country, "7700900123") as Either.Right).b
        // Any response other than Blocked or Error counts as the code having been sent.
        assertTrue(sent !is GetVerificationCodeResponse.Blocked && sent !is GetVerificationCodeResponse.Error)
        val code = backend.lastCode("7700900123")!!

        // The wrong code is "000000", or "111111" if that happens to be the real code, so it never
        // matches. A wrong code is still a Right with isCodeValid false, not a Left.
        assertFalse((auth.setVerificationCode(country, "7700900123", "000000".takeIf { it != code } ?: "111111") as Either.Right).b.isCodeValid)
        val verified = (auth.setVerificationCode(country, "7700900123", code) as Either.Right).b
        assertTrue(verified.isCodeValid)
        // The verified token replaces the anonymous one, and the status check must then report
        // VERIFIED.
        token = verified.token
        assertEquals(ApiTokenState.VERIFIED, (auth.getUserCheckStatus() as Either.Right).b.token)
    }
}
