/*
 * Drives the feed screen under Robolectric for a signed-in user and checks each card action in two
 * places: the views the feed's RecyclerView shows, and the cards the backend returns through the
 * user's own API client. Every test fills user and host first, through start or inline steps,
 * because both are lateinit and reading them earlier throws. card finds the first matching
 * FeedCard in the adapter's list, scrolls the list to it and waits until its view holder is shown.
 * post, poll and chart narrow that search, and answer and shared build on it to tap poll answers
 * and read the chooser intent.
 */
package com.obletix

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import arrow.core.Either
import com.obletix.api.SignedUpUser
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.post.Post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J23-J27: a signed-in user acts on the feed's cards: likes and shares a post, answers a poll, shares and hides its chart, refreshes, opens an image post. */
@RunWith(RobolectricTestRunner::class)
class FeedCardsTest {

    @get:Rule
    val app = AppRule()
    private val backend = app.backend
    private lateinit var user: SignedUpUser
    private lateinit var host: AppHost

    private fun start() {
        user = AppHost.signIn(backend)
        // Created only after signIn. Tests that need backend state before the app starts put their
        // API calls between the two steps, as hiddenChartLeavesFeedAndBackend does.
        host = AppHost(tick = Duration.ofMillis(100))
    }

    /** The cards the backend now gives this user, read with the app's API client. */
    private fun backendCards(): List<FeedCard> = runBlocking { (user.api.feedApi.getCardList(Location(51.5, -0.12, false)) as Either.Right).b }

    /**
     * Fetches the backend's cards afresh and keeps only image posts. single throws if post id is
     * missing, is not an image post, or appears twice, so a bad id fails here instead of yielding
     * null.
     */
    private fun backendPost(id: Long) = backendCards().mapNotNull { (it as? FeedCard.PostCard)?.post as? Post.Image }.single { it.id == id }

    /**
     * Looked up on every read, so it follows whatever activity the host holds now. The !! fails at
     * once if the list is not in the layout.
     */
    private val feed get() = host.activity.findViewById<RecyclerView>(R.id.screen_feed_list_content)!!

    /**
     * The adapter's type arguments are erased at runtime, so the cast is unchecked. currentList is
     * the adapter's own data, not what the backend holds.
     */
    @Suppress("UNCHECKED_CAST")
    private val cards get() = (feed.adapter as ListAdapter<FeedCard, *>).currentList

    /** The view of the first card on the feed that meets [test], scrolled to as a user scrolls. */
    private fun card(test: (FeedCard) -> Boolean): View = host.await {
        // Returns null from the wait block while the feed list is not shown. This is the same
        // result as a card not found yet.
        host.shown<RecyclerView>(R.id.screen_feed_list_content) ?: return@await null
        // takeIf turns indexOfFirst's -1 into null. Otherwise the list scrolls to i and the holder
        // is looked up; it is null until layout binds that position, and its view only counts once
        // isShown is true.
        cards.indexOfFirst(test).takeIf { it >= 0 }?.let { i ->
            feed.scrollToPosition(i)
            feed.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.isShown }
        }
    } ?: throw AssertionError("no such card on the feed; on screen: ${host.top?.javaClass?.simpleName}, cards: ${host.shown<RecyclerView>(R.id.screen_feed_list_content)?.let { cards.map { it.id } }}")

    /**
     * Matches on the post id of any PostCard, whatever the post's kind. poll and chart also test
     * the card's kind, because a poll card and the chart card that replaces it share an id such as
     * poll_202.
     */
    private fun post(id: Long) = card { (it as? FeedCard.PostCard)?.post?.id == id }

    private fun poll(id: String) = card { it is FeedCard.PollCard && it.id == id }

    private fun chart(id: String) = card { it is FeedCard.ChartCard && it.id == id }

    /**
     * findViewById can return null; the !! turns a missing child into an immediate
     * NullPointerException.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun View.text(id: Int) = find<TextView>(id).text.toString()

    /** The chooser the app starts, once it starts one; the intent it carries. */
    private fun shared(): Intent = host.await { shadowOf(host.activity).nextStartedActivity }!!
        .also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** Answers poll [id]'s card with [labels] tapped in turn, then submit if it shows. */
    private fun answer(id: String, vararg labels: String): View {
        // poll waits for the card and scrolls to it. The answers' inner RecyclerView is looked up
        // once and reused for every label.
        val card = poll(id)
        val answers = card.find<RecyclerView>(R.id.view_poll_feed_card_content)
        // picked reads selection from the answer adapter's data rather than from the views. single
        // fails if the label is missing or listed twice.
        @Suppress("UNCHECKED_CAST")
        fun picked(label: String) = (answers.adapter as ListAdapter<PollAnswer, *>).currentList.single { it.label == label }.isSelected
        labels.forEach { label ->
            val was = picked(label)
            // Only children that are laid out are searched, so the label's button must be on
            // screen. await retries until such a button exists.
            host.await { (0 until answers.childCount).mapNotNull { answers.getChildAt(it)?.findViewById<TextView>(R.id.view_poll_answer_action) }
                .firstOrNull { it.text == label } }!!.performClick()
            // Waits for the flip before the next label, so that label's was is read after this
            // change.
            assertTrue("$label toggled", host.settle { picked(label) != was })
        }
        return card
    }

    @Test
    fun likeAndUnlikePost() {
        start()
        val likes = { post(302).text(R.id.view_image_post_feed_card_likes) }
        // Post 302 starts at 12 likes. One tap must show 13 on the card and on the backend, and a
        // second tap must bring both back to 12.
        assertEquals("12", host.await { likes() })
        // The card is looked up afresh each time instead of holding a view the list may have
        // recycled.
        post(302).find<View>(R.id.view_image_post_feed_card_likes).performClick()
        assertTrue("liked on the card", host.settle { likes() == "13" })
        // backendPost refetches the cards on every settle pass, so this waits for the server, not
        // the card.
        assertTrue("liked on the backend", host.settle { backendPost(302).run { isLiked && this.likes == 13 } })
        post(302).find<View>(R.id.view_image_post_feed_card_likes).performClick()
        assertTrue("unliked on the card", host.settle { likes() == "12" })
        assertTrue("unliked on the backend", host.settle { backendPost(302).run { !isLiked && this.likes == 12 } })
    }

    @Test
    fun shareCarriesPostLink() {
        start()
        post(302).find<View>(R.id.view_image_post_feed_card_share).performClick()
        // The expected text is built from backend.port, so it matches whatever port the test
        // backend took.
        assertEquals("http://localhost:${backend.port}/media/post-302-full.png", shared().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pollAnswerTurnsIntoChartThatShares() {
        start()
        // Selects Summer, then taps submit on the same card view that answer returns.
        answer("poll_202", "Summer").find<View>(R.id.view_poll_feed_card_submit).performClick()
        // Awaits poll_202 as a ChartCard: after submitting, the chart takes the poll card's place
        // under the same id. The cast cannot fail, because the block only returns chart cards.
        val chart = (host.await { cards.firstOrNull { it.id == "poll_202" && it is FeedCard.ChartCard } } as FeedCard.ChartCard).chart
        assertTrue("the chart comes from the backend", chart.url.startsWith("http://localhost:${backend.port}/charts/202/2021.png"))
        assertTrue("the answer reached the backend", backendCards().any { it.id == "poll_202" && it is FeedCard.ChartCard })
        // Waits until the share button has a click listener, so the tap is not lost.
        host.await { chart("poll_202").find<View>(R.id.view_chart_feed_card_share).takeIf { it.hasOnClickListeners() } }!!.performClick()
        // Unlike the post's link, the chart is shared as a stream extra.
        assertNotNull("the chart image is shared", shared().getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun pollWithNoAnswerPickedStaysOnCard() {
        start()
        // Summer tapped twice is selected and then cleared, so no answer stays picked.
        val card = answer("poll_202", "Summer", "Summer")
        assertFalse("no submit without an answer", card.find<View>(R.id.view_poll_feed_card_submit).isShown)
        assertTrue(cards.any { it.id == "poll_202" && it is FeedCard.PollCard })
        // Nothing was submitted, so the backend still serves the poll card.
        assertTrue(backendCards().any { it.id == "poll_202" && it is FeedCard.PollCard })
    }

    @Test
    fun hiddenChartLeavesFeedAndBackend() {
        user = AppHost.signIn(backend)
        // Answers poll 201 through the API before the app starts, so the feed opens with poll_201
        // already a chart card.
        runBlocking { user.api.pollApi.setPollAnswer((backendCards().single { it.id == "poll_201" } as FeedCard.PollCard).poll, Location(51.5, -0.12, false), "tea") }
        host = AppHost(tick = Duration.ofMillis(100))
        chart("poll_201").find<View>(R.id.view_chart_feed_card_dismiss).performClick()
        assertTrue("gone from the feed", host.settle { cards.none { it.id == "poll_201" } })
        assertTrue("hidden on the backend", host.settle { backendCards().none { it.id == "poll_201" } })
    }

    @Test
    fun pullToRefreshFetchesAgain() {
        start()
        // Waits until poll_201 is on the feed before hiding it on the backend, so its later
        // absence proves a fresh fetch.
        poll("poll_201")
        runBlocking { user.api.feedApi.hideCard("poll_201") }
        // Scrolls to the top and waits until the list cannot scroll up. SwipeRefreshLayout only
        // starts a pull when its child is at the top.
        host.await { feed.scrollToPosition(0); true.takeIf { !feed.canScrollVertically(-1) } }
        val holder = host.activity.findViewById<SwipeRefreshLayout>(R.id.screen_feed_list_content_holder)!!
        host.pull(holder)
        // Checked right after the pull, before any wait.
        assertTrue("the pull starts the spinner", holder.isRefreshing)
        // The device gets new fixes meanwhile.
        assertTrue("the feed is fetched again", host.settle { fix(); cards.isNotEmpty() && cards.none { it.id == "poll_201" } })
    }

    @Test
    fun imagePostLikedInViewer() {
        start()
        // The overlay on image post 303 opens its viewer. The top controller is matched by simple
        // class name.
        post(303).find<View>(R.id.view_post_image_overlay).performClick()
        assertTrue("the image post opens", host.settle { host.top?.javaClass?.simpleName == "PostImageController" })
        // Post 303 starts at 3 likes, so one tap must give 4 in the viewer and on the backend.
        val likes = host.awaitShown(R.id.screen_post_image_likes) { (it as TextView).text == "3" }
        likes.performClick()
        assertTrue("liked in the viewer", host.settle { (likes as TextView).text == "4" })
        assertTrue("liked on the backend", host.settle { backendPost(303).run { isLiked && this.likes == 4 } })
    }

    /** The device's part: a new GPS fix. */
    private fun fix() = shadowOf(host.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
        android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
}
