/*
 * Turns post image effects into events for a Mobius loop. Like effects run concurrently as
 * coroutines bridged to RxJava Maybe, and each emits at most one event. Load effects follow
 * database changes for a post, and a new load cancels the previous subscription. Navigating back
 * and sharing run on the UI scheduler and emit nothing.
 */
package com.obletix.feature.post.image

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.PostApi
import com.obletix.database.PostDatabase
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.post.Post
import com.obletix.rxjava.SchedulerPool
import com.obletix.share.ShareHelper

import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxMaybe

internal class PostImageEffectBuilder(
    private val api: PostApi,
    private val database: PostDatabase,
    private val navigator: Navigator,
    private val schedulers: SchedulerPool,
    private val share: ShareHelper,
    private val scope: CoroutineScope
) {
    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.LikePost::class.java) { effects -> effects.flatMapMaybe { rxMaybe { onLikePost(it.id, it.isLiked) } } }
        .addTransformer(Effect.LoadData::class.java) { effects -> effects.switchMap { onLoadData(it.id) } }
        .addConsumer(Effect.NavigateBack::class.java, Consumer { navigator.pop() }, schedulers.ui)
        .addConsumer(Effect.Share::class.java, Consumer { share.content(it.post) }, schedulers.ui)
        .build()

    private suspend fun onLikePost(id: Long, liked: Boolean): Event? {
        val post = database.get(id)
        return when {
            post == null ->
                Event.Error(IllegalArgumentException("No post with id=$id found"))
            // Non-image posts, and likes that already match the requested state, are ignored
            // without an event, so repeated taps don't count twice.
            post !is Post.Image -> null
            post.isLiked == liked -> null
            else -> {
                val likes = post.likes
                // The database is updated before the API call: likes 10 becomes 11 on like. A
                // failed call yields Error and restores the previous local state.
                database.replace(
                    post.copy(
                        isLiked = liked,
                        likes = if (liked) likes + 1 else likes - 1
                    )
                )
                // Right leaves the optimistic update in place and emits nothing.
                when (val result = api.setLike(id, liked)) {
                    is arrow.core.Either.Right -> null
                    is arrow.core.Either.Left -> {
                        database.replace(post)
                        Event.Error(result.a)
                    }
                }
            }
        }
    }

    /**
     * Maps every change for the id to DataChanged for image posts or to Error for any other type.
     * The stream keeps running after an unsupported type.
     */
    private fun onLoadData(id: Long): ObservableSource<out Event> = database
        .changes(id)
        .map { post ->
            when (post) {
                is Post.Image ->
                    Event.DataChanged(post)
                else ->
                    Event.Error(IllegalArgumentException("Unsupported post type $post"))
            }
    }.toObservable()
}
