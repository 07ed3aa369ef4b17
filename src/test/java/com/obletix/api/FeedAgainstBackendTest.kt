/*
 * The test runs the app's feed, post and poll clients for a signed-up user against a Backend on a
 * fixed port. It changes the backend's state and then reads the feed again to see every change.
 * feed() returns the cards keyed by id.
 */
package com.obletix.api

import arrow.core.Either
import backend.Backend
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.post.Post
import com.obletix.submission.SubmissionStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J23-J25 through the app's own API clients and the stand-in backend: hide a card, like a post, answer a poll. */
class FeedAgainstBackendTest {
    /**
     * Started in the field initializer, before the user signs up below; each test instance starts
     * its own backend and tearDown stops it.
     */
    private val backend = Backend(18086).start()
    private val api = SignedUpUser(backend).api
    private val here = Location(51.5072, -0.1276, false)

    @After
    fun tearDown() = backend.stop()

    private fun feed() = runBlocking { (api.feedApi.getCardList(here) as Either.Right).b.associateBy { it.id } }

    @Test
    fun hiddenCardLikedPostAndAnsweredPollShowInTheFeed() = runBlocking {
        val poll = (feed().getValue("poll_201") as FeedCard.PollCard).poll
        assertEquals(Either.right(true), api.feedApi.hideCard("post_303"))
        assertEquals(Either.right(true), api.postApi.setLike(302, true))
        // The backend refuses the answer "milk", which must come back as a Left, while "coffee"
        // completes the submission.
        assertTrue(api.pollApi.setPollAnswer(poll, here, "milk") is Either.Left)
        assertEquals(SubmissionStatus.COMPLETED, (api.pollApi.setPollAnswer(poll, here, "coffee") as Either.Right).b.status)

        val cards = feed()
        assertTrue("post_303" !in cards)
        val post = (cards.getValue("post_302") as FeedCard.PostCard).post as Post.Image
        assertTrue(post.isLiked)
        // The like adds one, taking the count to 13.
        assertEquals(13, post.likes)
        // The answered poll now shows as a chart, while the unanswered poll_202 stays a poll card.
        assertTrue(cards.getValue("poll_201") is FeedCard.ChartCard)
        assertTrue(cards.getValue("poll_202") is FeedCard.PollCard)
    }
}
