/*
 * Each test queues one canned GraphQL reply on a MockWebServer, builds ApolloApiModule's user API
 * from a TestBackend wrapping that server, and calls get() inside runBlocking. The test then
 * compares the returned Either, and for the viewer case also checks the request the call sent.
 */
package com.obletix.api

import arrow.core.Either
import com.obletix.api.apollo.dependency.ApolloApiModule
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.Referral
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal

class ApolloUserApiTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own server and reply queue,
     * shut down in tearDown.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun viewerResponseConvertsToProfile() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(VIEWER))
        val backend = TestBackend(server)
        val api = ApolloApiModule(backend.config, backend.log, backend.network).getUserApi()

        val result = runBlocking { api.get() }

        // takeRequest hands back the request get() sent: a POST to /graphql naming GetCurrentUser
        // and selecting viewer.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/graphql", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"operationName\":\"GetCurrentUser\""))
        assertTrue(body, body.contains("viewer {"))
        // The expected mapping: the string id becomes 17; the prefix and country code form the
        // PhoneCountry with an empty third field; referalCode becomes referrer; ownReferalCode
        // with the referral scheme becomes the Referral; payout 1.5 becomes BigDecimal("1.5");
        // "female" becomes Female.
        assertEquals(
            UserProfile(
                id = 17,
                phone = PhoneNumber(PhoneCountry(44, "GB", ""), "7700900123"),
                firstName = "Ada",
                lastName = "Lovelace",
                avatar = "https://img.test/ada.png",
                referral = Referral("ADA17", Payout(BigDecimal("1.5"), Currency("GBP", "£"))),
                referrer = "BOB2",
                email = "ada@mail.test",
                paypal = "pay@mail.test",
                gender = UserGender.Female,
                dateOfBirth = OffsetDateTime.parse("1990-12-10T00:00:00Z")
            ),
            (result as Either.Right<UserProfile>).b
        )
    }

    @Test
    fun graphErrorBecomesValidationError() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":null,"errors":[{"message":"Not allowed","path":["viewer"]}]}"""))
        val backend = TestBackend(server)

        val result = runBlocking { ApolloApiModule(backend.config, backend.log, backend.network).getUserApi().get() }

        // With null data and an error on the viewer path, get() returns a Left ValidationError
        // that carries the message under "base", not an exception.
        assertEquals(Either.left(ApiError.ValidationError(mapOf("base" to "Not allowed"))), result)
    }

    private companion object {
        /**
         * trimIndent removes the shared indent, leaving only the JSON lines.
         */
        val VIEWER = """
            {"data":{"viewer":{"__typename":"User","id":"17","phoneNumber":"7700900123",
            "phoneNumberCountryCode":"GB","phoneNumberPrefix":"44","firstName":"Ada","lastName":"Lovelace",
            "avatarUrl":"https://img.test/ada.png","referalCode":"BOB2",
            "referralScheme":{"__typename":"ReferralScheme","payoutCurrency":"GBP","payoutCurrencySymbol":"£","payoutValue":1.5},
            "ownReferalCode":"ADA17","email":"ada@mail.test","paypalEmail":"pay@mail.test","gender":"female",
            "dateOfBirth":"1990-12-10T00:00:00Z"}}}
        """.trimIndent()
    }
}
