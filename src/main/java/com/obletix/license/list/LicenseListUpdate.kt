/*
 * Folds events into the model. Load results store the values and end progress, while clicks and
 * back requests emit navigation effects guarded by isInNavigation.
 */
package com.obletix.license.list

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model

internal class LicenseListUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> {
        // The when is exhaustive over the sealed Event, so a new event type will not compile until
        // it is handled here.
        return when (event) {
            is Event.LoadDataComplete -> onLoadDataComplete(model, event)
            is Event.LicenseClicked -> onLicenseClicked(model, event)
            Event.NavigateBack -> onNavigateBack(model)
        }
    }

    private fun onLoadDataComplete(model: Model, complete: Event.LoadDataComplete): Next<Model, Effect> =
        Next.next(model.copy(isDataLoaded = true, isInProgress = false, values = complete.values))

    /**
     * isInNavigation works as a lock: after one navigation is issued, later clicks and back
     * requests are dropped until Init clears it, so only one push or pop goes out.
     */
    private fun onLicenseClicked(model: Model, clicked: Event.LicenseClicked): Next<Model, Effect> = if (model.isInNavigation) {
        Next.noChange()
    } else {
        Next.next(model.copy(isInNavigation = true), setOf(Effect.NavigateToLicense(clicked.license)))
    }

    private fun onNavigateBack(model: Model): Next<Model, Effect> = if (model.isInNavigation) {
        Next.noChange()
    } else {
        Next.next(model.copy(isInNavigation = true), setOf(Effect.NavigateBack))
    }
}
