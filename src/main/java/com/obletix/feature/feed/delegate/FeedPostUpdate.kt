/*
 * Maps post interaction events to effects, gated by the model's isInRefresh and isInProgress
 * flags. Each handler returns Empty while either flag is set. Clicks open only image posts,
 * passing the clicked index. Shares are requested only for image posts, while likes are forwarded
 * by id for any post type. Dismiss is the only handler that changes the model: it sets
 * isInProgress and requests DismissCard.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.post.Post

class FeedPostUpdate : FlowUpdate<Model, Event.Post, Effect> {

    override fun update(model: Model, event: Event.Post): FlowUpdate.Result<Model, Effect> {
        return when (event) {
            is Event.Post.Clicked -> onClicked(model, event)
            is Event.Post.Dismiss -> onDismiss(model, event)
            is Event.Post.Share -> onShare(model, event)
            is Event.Post.Like -> onLike(model, event)
        }
    }

    private fun onClicked(model: Model, clicked: Event.Post.Clicked): FlowUpdate.Result<Model, Effect> {
        // Example: with isInRefresh false and isInProgress true, a click on an image post still
        // returns Empty.
        return if (model.isInRefresh || model.isInProgress) {
            FlowUpdate.Result.Empty()
        } else {
            when (val post = clicked.card.post) {
                is Post.Image -> FlowUpdate.Result.Effects(
                    effects = setOf(
                        Effect.Post.DisplayImagePost(
                            id = post.id,
                            index = clicked.index
                        )
                    )
                )

                is Post.TextPost -> FlowUpdate.Result.Empty()
                // Post.Unknown is matched by equality rather than with is, so it is a singleton;
                // text posts and unknown posts produce no effect when clicked.
                Post.Unknown -> FlowUpdate.Result.Empty()
            }
        }
    }

    private fun onDismiss(model: Model, dismiss: Event.Post.Dismiss): FlowUpdate.Result<Model, Effect> {
        return if (model.isInRefresh || model.isInProgress) {
            FlowUpdate.Result.Empty()
        } else {
            // Setting isInProgress blocks further clicks, dismisses, shares and likes until it is
            // cleared elsewhere, since nothing in this class resets it.
            FlowUpdate.Result.Update(
                model = model.copy(
                    isInProgress = true
                ),
                effects = setOf(
                    Effect.DismissCard(
                        id = dismiss.card.id
                    )
                )
            )
        }
    }

    private fun onShare(model: Model, share: Event.Post.Share): FlowUpdate.Result<Model, Effect> {
        return if (model.isInRefresh || model.isInProgress) {
            FlowUpdate.Result.Empty()
        } else {
            // Only image posts can be shared; every other post type falls through to Empty.
            return when (val post = share.card.post) {
                is Post.Image -> FlowUpdate.Result.Effects(
                    effects = setOf(
                        Effect.Post.Share(
                            id = post.id
                        )
                    )
                )

                else -> FlowUpdate.Result.Empty()
            }
        }
    }

    private fun onLike(model: Model, like: Event.Post.Like): FlowUpdate.Result<Model, Effect> {
        return if (model.isInRefresh || model.isInProgress) {
            FlowUpdate.Result.Empty()
        } else {
            // No post-type check is made here; FeedPostEffect.onLike ignores ids whose stored post
            // is not an image.
            FlowUpdate.Result.Effects(
                effects = setOf(
                    Effect.Post.Like(
                        id = like.card.post.id
                    )
                )
            )
        }
    }
}
