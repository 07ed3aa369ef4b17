/*
 * Provides the parts the app's API modules are built from: an ApiConfig, a log that discards
 * everything and a network wrapper, all aimed at one base URL. TestBackend gathers these parts and
 * builds the same combined ApiModule the app uses. SignedUpUser wires an in-memory token store
 * into the app's OkHttp stack: an Authorization and a gzip interceptor, plus a token
 * authenticator. It then signs a new user up against a local Backend in its init block. Tests
 * reach the API through SignedUpUser.api, and they can change or read its prefs to see how tokens
 * are handled.
 */
package com.obletix.api

import arrow.core.Either
import backend.Backend
import com.obletix.api.apollo.dependency.ApolloApiModule
import com.obletix.api.delegate.dependency.DelegateApiModule
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.retrofit.dependency.RetrofitApiModule
import com.obletix.auth.retrofit.dependency.RetrofitAuthModule
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.ApiModule
import com.obletix.log.LogService
import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper
import com.obletix.network.okhttp.dependency.OkHttpNetworkModule
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.threeten.bp.LocalDate
import java.nio.file.Files

/** What the app's API modules are built from, pointed at a MockWebServer or at the stand-in backend. */
class TestBackend(url: String, val network: NetworkWrapper = NetworkWrapper(OkHttpClient())) {
    /**
     * MockWebServer's root URL ends with a slash, which the config below relies on.
     */
    constructor(server: MockWebServer) : this(server.url("/").toString())

    /**
     * graphUrl is formed by appending "graphql" to the base URL, so the base must end in a slash;
     * for example, the base on port 18086 gives that port's /graphql path.
     */
    val config = object : ApiConfig {
        override val apiUrl = url
        override val graphUrl = url + "graphql"
        // This is the key token requests are made with; the sign-up test shows that the backend
        // accepts it and refuses a different key.
        override val apiSecretKey = "local-application-key"
    }
    val log = object : LogService {
        override fun init() = Unit
        override fun identify(id: String) = Unit
        override fun debug(message: String, throwable: Throwable?) = Unit
        override fun error(throwable: Throwable) = Unit
        override fun log(message: String) = Unit
    }

    /** The API module the app's Dagger graph hands out (DaggerApiProviderModule). */
    fun api(): ApiModule = RetrofitApiModule(log, network, config).let { DelegateApiModule(ApolloApiModule(config, log, network), it, it) }
}

/** A new user signed up on [backend], on the app's own network stack: bearer token, gzip, refresh on 401. */
class SignedUpUser(backend: Backend, val phone: String = "7700900123") {
    /**
     * The Authorization interceptor reads the token from these prefs, the token authenticator
     * writes to them, and tests may overwrite apiToken to force a refresh.
     */
    val prefs = object : ApiTokenPreferences {
        override var userId: String? = null
        override var apiToken: String? = null
        override var apiRefreshToken: String? = null
        override var apiTokenStatus = ApiTokenState.ABSENT
    }
    private val url = "http://localhost:${backend.port}/"
    /**
     * Each user's network module gets its own new temporary directory.
     */
    private val net = OkHttpNetworkModule(Files.createTempDirectory("http").toFile())
    /**
     * The token service uses a wrapper with only the gzip interceptor and no authenticator, so its
     * own requests neither carry the token from prefs nor trigger a refresh.
     */
    private val tokens = RetrofitAuthModule(net.getNetworkWrapper(listOf(NetworkInterceptor.Gzip), NetworkAuthenticator.None), TestBackend(url).config)
        .getAuthTokenService()
    /**
     * Every request from the app's clients carries prefs.apiToken. A 401 goes to the token
     * authenticator, which uses the token service and the same prefs.
     */
    val app = TestBackend(url, net.getNetworkWrapper(listOf(NetworkInterceptor.Authorization(prefs), NetworkInterceptor.Gzip),
        NetworkAuthenticator.Token(tokens, prefs)))
    val api = app.api()

    init {
        // The steps must run in this order, because each call is sent with the token stored by the
        // step before: the anonymous token from the secret key, then the verification code, then
        // the verified token, then the token returned by registration.
        runBlocking {
            val country = PhoneCountry(44, "GB", "United Kingdom")
            prefs.apiToken = (tokens.getApiToken(app.config.apiSecretKey) as Either.Right).b
            api.authApi.getVerificationCode(country, phone)
            // The code is read from the backend's record for this phone; if no code was recorded,
            // the !! throws and the test instance cannot be built.
            val verified = (api.authApi.setVerificationCode(country, phone, backend.lastCode(phone)!!) as Either.Right).b
            prefs.apiRefreshToken = verified.refreshToken
            prefs.apiToken = verified.token
            val request = SetRegistrationCompleteRequest(country, phone, LocalDate.of(1990, 1, 2), UserGender.Female, true, null)
            prefs.apiToken = (api.authApi.setRegistrationComplete(request) as Either.Right).b.token
        }
    }
}
