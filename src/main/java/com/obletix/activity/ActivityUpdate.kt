/*
 * Mobius update that turns support and close clicks into navigation effects, ignoring both once a
 * close has begun.
 */
package com.obletix.activity

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model

class ActivityUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.SupportClicked -> onSupportClicked(model)
        Event.CloseClicked -> onCloseClicked(model)
    }

    /**
     * The model is left unchanged, so repeated support clicks each dispatch another
     * NavigateToSupport.
     */
    private fun onSupportClicked(model: Model): Next<Model, Effect> = when(model.isInProgress) {
        true -> Next.noChange()
        false -> Next.dispatch(setOf(Effect.NavigateToSupport))
    }

    /**
     * Marking isInProgress with NavigateBack makes later close clicks no-ops, so the navigator
     * pops only once.
     */
    private fun onCloseClicked(model: Model): Next<Model, Effect> = when(model.isInProgress) {
        true -> Next.noChange()
        false -> Next.next(
            model.copy(isInProgress = true),
            setOf(Effect.NavigateBack)
        )
    }
}
