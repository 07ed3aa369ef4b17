/*
 * Mobius update logic for the Retry event, which marks the model in progress and emits a Retry
 * effect.
 */
package com.obletix.error

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model

class ErrorUpdate: Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when(event) {
        Event.Retry -> onRetry(model)
    }

    private fun onRetry(model: Model): Next<Model, Effect> = when {
        // Ignoring Retry while in progress keeps repeated taps from emitting duplicate Retry
        // effects.
        model.isInProgress -> Next.noChange()
        else -> Next.next(model.copy(isInProgress = true), setOf(Effect.Retry))
    }
}
