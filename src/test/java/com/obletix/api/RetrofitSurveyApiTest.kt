/*
 * Checks that the Retrofit survey client turns one JSON survey reply into the app's Survey model,
 * field by field. A MockWebServer serves the SURVEY body once. TestBackend points an ApiConfig at
 * that server's root URL, and RetrofitApiModule builds the survey API on top of it. The test then
 * reads back the one recorded request to check its method and query string. Last, it compares the
 * parsed survey, its two questions and their rules with the values written in the JSON.
 */
package com.obletix.api

import arrow.core.Either
import com.obletix.api.retrofit.dependency.RetrofitApiModule
import com.obletix.location.Location
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaQuality
import com.obletix.payment.PayoutType
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal

class RetrofitSurveyApiTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own server; tearDown
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun surveyResponseConvertsToSurvey() {
        // Only one response is queued, so the test expects getSurvey to make exactly one HTTP
        // call; a second call would find nothing queued.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(SURVEY))
        val backend = TestBackend(server)
        // The module gets the discarding log, a plain OkHttp network wrapper and a config whose
        // apiUrl is the server root, so no auth interceptor or authenticator takes part.
        val api = RetrofitApiModule(backend.log, backend.network, backend.config).getSurveyApi()

        // getSurvey is called inside runBlocking, and its result is an arrow Either rather than a
        // thrown exception.
        val result = runBlocking { api.getSurvey(812L, Location(52.52, 13.405, false)) }

        val request = server.takeRequest()
        assertEquals("GET", request.method)
        // The coordinates go into the query with five decimals: 52.52 becomes 52.52000 and 13.405
        // becomes 13.40500, after the survey id in the path.
        assertEquals("/v6/projects/812?lat=52.52000&lng=13.40500", request.path)
        // If the call returned Either.Left, this cast throws ClassCastException and the test fails
        // there; b is the Right value.
        val survey = (result as Either.Right<Survey>).b
        assertEquals(812L, survey.id)
        // The JSON type string "store" maps to SurveyType.STORE.
        assertEquals(SurveyType.STORE, survey.type)
        assertEquals(OffsetDateTime.parse("2021-03-04T10:15:30+01:00"), survey.created)
        // high_priority maps to isPriority, and the visibility block maps to config: is_locked to
        // isLocked, message to message and expires_at to unlocks.
        assertTrue(survey.config.isPriority)
        assertTrue(survey.config.isLocked)
        assertEquals("Opens soon", survey.config.message)
        assertEquals(OffsetDateTime.parse("2021-03-05T00:00:00Z"), survey.config.unlocks)
        assertEquals("https://img.test/812.jpg", survey.image)
        // BigDecimal.equals also compares scale, so payout_value 2.5 must parse to scale 1; a
        // value read as 2.50 would fail here.
        assertEquals(BigDecimal("2.5"), survey.payout.amount)
        assertEquals("EUR", survey.payout.currency.code)
        assertEquals("€", survey.payout.currency.symbol)
        // for_payment true is expected to give PayoutType.MONETARY.
        assertEquals(PayoutType.MONETARY, survey.payoutType)
        // quota_remaining 42 becomes available and total_quota 100 becomes total.
        assertEquals(42, survey.quota.available)
        assertEquals(100, survey.quota.total)
        // Image quality "mid" maps to MID, but video quality "best" maps to UNCHANGED, not to a
        // level of its own.
        assertEquals(MediaQuality.MID, survey.imageQuality)
        assertEquals(MediaQuality.UNCHANGED, survey.videoQuality)
        // The JSON has images_count 1 and videos_count 0, and the expected flags are image
        // required and video not required.
        assertTrue(survey.isImageRequired)
        assertFalse(survey.isVideoRequired)

        // Destructuring takes the first two questions in JSON order; the body has exactly two.
        val (slider, photo) = survey.questions
        assertEquals("How full is the shelf?", slider.label)
        // question_type "text" maps to QuestionType.TEXT even though the response type is a
        // slider.
        assertEquals(QuestionType.TEXT, slider.type)
        assertEquals(7L, slider.config.chartQuestionId)
        assertEquals(ResponseType.SLIDER, slider.response.type)
        assertTrue(slider.response.isMandatory)
        // force_validation true maps to isApiValidationRequired.
        assertTrue(slider.response.isApiValidationRequired)
        // ResponseOption takes the value first and the label second, the reverse of the JSON keys,
        // and the options keep the JSON order.
        assertEquals(listOf(ResponseOption("a", "Empty"), ResponseOption("b", "Half"), ResponseOption("c", "Full")), slider.response.options)
        // visible_labels maps to optionsRestrictions.visible and default_value to its default.
        assertEquals(listOf("a", "c"), slider.response.optionsRestrictions.visible)
        assertEquals("b", slider.response.optionsRestrictions.default)
        // Only max and decimals are checked; max 10 is read as a Float and min 0 is not asserted.
        assertEquals(10f, slider.response.restrictions.numeric.max)
        assertEquals(1, slider.response.restrictions.numeric.decimals)
        // The rule's string ids "2" and "3" become Longs, and the action "end" maps to SUBMIT.
        assertEquals(QuestionRule(listOf(2L, 3L), QuestionRule.Action.SUBMIT), slider.rules.values["a"])
        // The fallback action "screen_out" maps to CANCEL.
        assertEquals(QuestionRule.Action.CANCEL, slider.rules.fallback.action)

        assertEquals(ResponseType.IMAGE, photo.response.type)
        // The media orientation "landscape" in response_config maps to MediaOrientation.LANDSCAPE.
        assertEquals(MediaOrientation.LANDSCAPE, photo.response.restrictions.media.orientation)
        // The survey-wide library setting decides whether the gallery may be used.
        assertTrue(photo.response.restrictions.media.isGalleryEnabled)
    }

    private companion object {
        /**
         * The data sits inside a code/data envelope. user_submission is null, and the second
         * question has no options, rules or config, so the parser must accept these missing
         * fields.
         */
        val SURVEY = """
            {"code":200,"data":{"id":812,"type":"store","created_at":"2021-03-04T10:15:30+01:00",
            "high_priority":true,"name":"Shelf check","summary":"Photograph the shelf","description":"Go",
            "image_url":"https://img.test/812.jpg","payout_value":2.5,"payout_currency":"EUR",
            "payout_currency_symbol":"€","for_payment":true,"total_quota":100,"quota_remaining":42,
            "videos_count":0,"images_count":1,"duration_time":5,"image_quality":"mid","video_quality":"best",
            "configuration":{"allow_library_images":true,"allow_library_videos":false},
            "visibility":{"is_locked":true,"message":"Opens soon","expires_at":"2021-03-05T00:00:00Z"},
            "user_submission":null,
            "questions":[
              {"id":1,"order":1,"hint":"Look","question":"How full is the shelf?","question_type":"text",
               "question_config":{"chart_question_id":7},"response_type":"slider",
               "response_config":{"restrictions":{"numeric":{"min":0,"max":10,"decimals":1}},
                 "options_restrictions":{"visible_labels":["a","c"],"default_value":"b"}},
               "required":true,"allow_other":false,"force_validation":true,
               "allowed_responses":[{"label":"Empty","value":"a"},{"label":"Half","value":"b"},{"label":"Full","value":"c"}],
               "rules":{"values":{"a":{"add":["2","3"],"action":"end"}},"fallback":{"add":[],"action":"screen_out"}}},
              {"id":2,"order":2,"question":"Take a photo","question_type":"image","response_type":"image",
               "response_config":{"restrictions":{"media":{"orientation":"landscape"}}},"required":true}
            ]}}
        """.trimIndent()
    }
}
