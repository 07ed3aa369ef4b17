/*
 * getCardList merges the REST cards from /v8/cards with the GraphQL feed posts into one list, and
 * for a poll that has a submission it also fetches the chart image from that poll's per-question
 * chart endpoint. hideCard sends a single REST call. Each test serves canned JSON from a
 * MockWebServer that is shut down after the test.
 */
package com.obletix.api

import arrow.core.Either
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.media.MediaImage
import com.obletix.post.Post
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.OffsetDateTime

class DelegateFeedApiTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * A new TestBackend and API are built on each call, all pointed at the same server.
     */
    private fun feedApi() = TestBackend(server).api().feedApi

    @Test
    fun restCardsAndGraphPostsMakeOneFeed() {
        // A dispatcher rather than a queue: one getCardList sends several requests whose order is
        // not fixed, so each reply is chosen by path, and any other path gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/graphql" -> json(POSTS)
                // startsWith, because the recorded path carries any query string after /v8/cards.
                request.path!!.startsWith("/v8/cards") -> json(CARDS)
                // Built from poll 31 and its question 9 in CARDS; without this reply the poll
                // could not become a chart card.
                request.path == "/v1/projects/31/survey_items/9/chart" ->
                    json("""{"code":200,"data":{"image":{"url":"https://img.test/chart.png","width":640,"height":480}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }

        // Casting to Right makes a Left fail the test at this line.
        val cards = (runBlocking { feedApi().getCardList(Location(1.0, 2.0, false)) } as Either.Right).b

        // The REST cards keep their order and come first; the GraphQL post follows, its id "55"
        // turned into "post_55".
        assertEquals(listOf("card-s", "card-p", "card-t", "post_55"), cards.map { it.id })
        val survey = cards[0] as FeedCard.SurveyCard
        assertEquals(3L, survey.survey.id)
        assertEquals(OffsetDateTime.parse("2021-01-02T03:04:05Z"), survey.created)
        // The answered poll comes back as a ChartCard titled with the poll's name, holding the
        // image from the chart endpoint.
        val chart = cards[1] as FeedCard.ChartCard
        assertEquals("Tea or coffee?", chart.title)
        assertEquals(MediaImage("https://img.test/chart.png", 640, 480), chart.chart)
        // high_priority maps to isPriority and content_text to text for a text post.
        assertEquals(Post.TextPost(id = 8, isPriority = true, name = "News", text = "Hello"), (cards[2] as FeedCard.PostCard).post)
        val post = (cards[3] as FeedCard.PostCard).post as Post.Image
        // The post card's created comes from the GraphQL createdAt.
        assertEquals(OffsetDateTime.parse("2021-02-01T10:00:00Z"), cards[3].created)
        assertEquals(55L, post.id)
        assertEquals(12, post.likes)
        assertEquals("https://img.test/55-full.jpg", post.images.single().full.url)
    }

    @Test
    fun hidingACardGoesToRest() {
        // A single queued reply is enough, because hideCard sends exactly one request.
        server.enqueue(json("""{"code":200,"data":null}"""))

        val result = runBlocking { feedApi().hideCard("card-s") }

        assertEquals(Either.right(true), result)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The card's uid goes into the path of the hide call.
        assertEquals("/v1/cards/card-s/hide", request.path)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private companion object {
        val CARDS = """
            {"code":200,"data":[
              {"uid":"card-s","type":"project","project":{"id":3,"type":"home","created_at":"2021-01-02T03:04:05Z","name":"Fridge"}},
              {"uid":"card-p","type":"poll","poll":{"id":31,"created_at":"2021-01-03T00:00:00Z","name":"Tea or coffee?",
                "question":{"id":9,"question":"Tea or coffee?","response_type":"radio"},
                "submission":{"lat":"1.0","lng":"2.0","answer":{"question_id":9,"response_text":"tea"}}}},
              {"uid":"card-t","type":"post","post":{"id":8,"high_priority":true,"name":"News","content_type":"text","content_text":"Hello"}}
            ]}
        """.trimIndent()
        val POSTS = """
            {"data":{"feed":{"__typename":"Feed","posts":[{"__typename":"Post","createdAt":"2021-02-01T10:00:00Z","id":"55",
              "images":[{"__typename":"PostImage",
                "full":{"__typename":"Image","height":800,"url":"https://img.test/55-full.jpg","width":600},
                "thumbnail":{"__typename":"Image","height":80,"url":"https://img.test/55-thumb.jpg","width":60}}],
              "isLiked":false,"isPriority":false,"likes":12,"message":"Look","shareUrl":"https://share.test/55"}]}}}
        """.trimIndent()
    }
}
