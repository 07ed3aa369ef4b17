/*
 * Drives the consent screen. A click starts a single consent request, a success triggers a single
 * navigation, and an error clears the in-progress flag so the user can try again.
 */
package com.obletix.consent.parental

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model

class ParentalConsentUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.AgreeClicked -> onAgreeClicked(model)
        Event.ConsentSet -> onConsentSet(model)
        is Event.Error -> onError(model, event)
    }

    private fun onAgreeClicked(model: Model): Next<Model, Effect> {
        // Repeated clicks while a request is pending are ignored.
        if (model.isInProgress) return Next.noChange()
        return Next.next(model.copy(isInProgress = true), setOf(Effect.AgreeConsent))
    }

    private fun onConsentSet(model: Model): Next<Model, Effect> {
        // Guards against navigating twice if ConsentSet arrives more than once.
        if (model.isInNavigation) return Next.noChange()
        return Next.next(model.copy(isInNavigation = true), setOf(Effect.NavigateToSplash))
    }

    private fun onError(model: Model, event: Event.Error): Next<Model, Effect> {
        // An error dispatches no effect and leaves isInNavigation unchanged.
        return Next.next(model.copy(isInProgress = false, error = event.error))
    }
}
