/*
 * Handles back and replace clicks for the photo edit screen. Each accepted click sets isInProgress
 * and emits exactly one navigation effect; while the flag is set, later clicks return noChange, so
 * a double tap navigates only once.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model

class PhotoEditUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when(event) {
        Event.ClickedBack -> onClickedBack(model)
        Event.ClickedReplace -> onClickedReplace(model)
    }

    private fun onClickedBack(model: Model): Next<Model, Effect> =
        if (model.isInProgress) Next.noChange() else
            Next.next(
                model.copy(isInProgress = true),
                setOf(Effect.NavigateBack)
            )

    /**
     * The replace effect carries the model's id and config, which PhotoEditInit copied in from the
     * screen's arguments.
     */
    private fun onClickedReplace(model: Model): Next<Model, Effect> =
        if (model.isInProgress) Next.noChange() else
            Next.next(
                model.copy(isInProgress = true),
                setOf(Effect.NavigateToReplace(model.id, model.config))
            )

}
