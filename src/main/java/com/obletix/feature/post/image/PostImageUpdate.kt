/*
 * A Mobius update for a post image viewer that maps each event to a new Model and a set of
 * effects, with no side effects of its own. Clicks are ignored while isInProgress is set, which is
 * true until a DataChanged event arrives and again once close is pressed.
 */
package com.obletix.feature.post.image

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model

internal class PostImageUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when(event) {
        Event.ClickedClose -> onClickedClose(model)
        Event.ClickedLike -> onClickedLike(model)
        Event.ClickedShare -> onClickedShare(model)
        is Event.Error -> onError(model, event)
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.PageChanged -> onPageChanged(model, event)
    }

    /**
     * Setting isInProgress makes repeated close clicks, and later like or share clicks, no-ops
     * while navigation runs.
     */
    private fun onClickedClose(model: Model): Next<Model, Effect> = when {
        model.isInProgress -> Next.noChange()
        else -> Next.next(model.copy(isInProgress = true), setOf(Effect.NavigateBack))
    }

    /**
     * Flips the like locally and sends the new state: an unliked post becomes liked and emits
     * LikePost(id, true).
     */
    private fun onClickedLike(model: Model): Next<Model, Effect> {
        val post = model.post
        return when {
            model.isInProgress || post == null -> Next.noChange()
            else -> Next.next(
                model.copy(
                    isInProgress = false,
                    post = post.copy(isLiked = !post.isLiked)
                ),
                setOf(Effect.LikePost(post.id!!, !post.isLiked))
            )
        }
    }

    /**
     * Share emits an effect only, leaves the model untouched and needs a non-empty url.
     */
    private fun onClickedShare(model: Model): Next<Model, Effect> {
        val post = model.post
        return when {
            model.isInProgress || post == null || post.url.isNullOrEmpty() -> Next.noChange()
            else -> Next.dispatch(setOf(Effect.Share(post)))
        }
    }

    private fun onError(model: Model, e: Event.Error): Next<Model, Effect> =
        Next.noChange()

    /**
     * Equal data is skipped; new data clears isInProgress, which enables clicks.
     */
    private fun onDataChanged(model: Model, changed: Event.DataChanged): Next<Model, Effect> = when {
        model.post == changed.post -> Next.noChange()
        else -> Next.next(
            model.copy(
                isInProgress = false,
                post = changed.post
            )
        )
    }

    /**
     * Only a different page index produces a new model.
     */
    private fun onPageChanged(model: Model, changed: Event.PageChanged): Next<Model, Effect> = when {
        model.index == changed.index -> Next.noChange()
        else -> Next.next(model.copy(index = changed.index))
    }
}
