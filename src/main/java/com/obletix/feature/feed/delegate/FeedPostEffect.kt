/*
 * Carries out post effects: opening an image post as a dialog route, toggling a like, and sharing
 * a stored post. Navigation and sharing run in flows pinned to the Main dispatcher and never emit
 * events. The like flow reads the post on IO and writes the toggled copy before calling the API.
 * If the call fails, it restores the post and emits an error event, which is its only possible
 * output. Each returned Flow is cold, so nothing happens until it is collected.
 */
package com.obletix.feature.feed.delegate

import com.obletix.api.feature.PostApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.PostDatabase
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.post.Post
import com.obletix.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedPostEffect(
    private val api: PostApi,
    private val database: PostDatabase,
    private val log: LogService,
    private val navigator: Navigator,
    private val share: ShareHelper
) : FlowEffect<Effect.Post, Event> {

    override fun effect(effect: Effect.Post): Flow<Event> {
        return when (effect) {
            is Effect.Post.DisplayImagePost -> flow<Event> { onDisplayImagePost(effect) }.flowOn(Dispatchers.Main)
            is Effect.Post.Like -> onLike(effect.id)
            is Effect.Post.Share -> flow<Event> { onShare(effect.id) }.flowOn(Dispatchers.Main)
        }
    }

    /**
     * The same Dialog animation is used for entering and exiting, and the index from the effect is
     * passed to the destination along with the post id.
     */
    private fun onDisplayImagePost(post: Effect.Post.DisplayImagePost) {
        val imagePost = Destination.ImagePost(post.id, post.index)
        navigator.push(
            Route(
                enter = TransitionAnimation.Dialog,
                destination = imagePost,
                exit = TransitionAnimation.Dialog
            )
        )
    }

    // The stored post is updated before the like is sent to the API
    private fun onLike(id: Long): Flow<Event> = flow {
        // Only this read is moved to IO; the replace calls and the API call run in the collector's
        // context, because this flow has no flowOn.
        val post = withContext(Dispatchers.IO) { database.get(id) }
        // A missing post or a non-image post fails this check, so the flow completes without
        // emitting anything.
        if (post is Post.Image) {
            // Example: a post with isLiked false and likes 4 becomes isLiked true and likes 5;
            // toggling it again gives false and 4.
            val liked = !post.isLiked
            val likes = post.likes
            val value = post.copy(
                isLiked = liked,
                likes = if (liked) likes + 1 else likes - 1
            )
            database.replace(value)

            // On success nothing is emitted. On failure the stored post is restored, and the error
            // is logged and surfaced as FeedError.Api.
            api.setLike(post.id, liked).fold(
                ifLeft = {
                    database.replace(post)
                    log.error(it)
                    emit(
                        Event.ErrorTriggered(
                            error = FeedError.Api(it)
                        )
                    )
                },
                ifRight = {}
            )
        }
    }

    /**
     * The lookup runs on IO, and share.content then runs on the Main dispatcher set by the flow.
     * If the lookup returns null, nothing is shared.
     */
    private suspend fun onShare(id: Long) {
        withContext(Dispatchers.IO) { database.get(id) }?.also {
            share.content(it)
        }
    }
}
