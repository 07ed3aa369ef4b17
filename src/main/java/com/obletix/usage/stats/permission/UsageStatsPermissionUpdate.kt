/*
 * Pure Mobius update for the permission flow that maps each Event to a new Model plus the effects
 * to run. Load results trigger SetConsent at once when access is already granted; otherwise the
 * screen waits for a click. A click is ignored while work is in progress and otherwise starts
 * SetConsent or RequestPermission. A finished consent leads to DeliverResult, and an error clears
 * the progress flag and stores its message.
 */
package com.obletix.usage.stats.permission

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model

class UsageStatsPermissionUpdate : Update<Model, Event, Effect> {

    /**
     * The when has no else branch, so the compiler requires a case for every Event subtype.
     */
    override fun update(
        model: Model,
        event: Event
    ): Next<Model, Effect> = when(event) {
        is Event.CompletedLoadData -> onCompletedLoadData(
            model = model, data = event
        )
        Event.ClickRequestPermission -> onClickRequestPermission(
            model = model
        )
        Event.CompletedSetConsent -> onCompletedSetConsent(
            model = model
        )
        is Event.Error -> onError(
            model = model, e = event
        )
    }

    private fun onCompletedLoadData(
        model: Model,
        data: Event.CompletedLoadData
    ): Next<Model, Effect> = if (data.isPermissionGranted) {

        // Positional copy: the first two fields and isPermissionGranted become true and error is
        // cleared, because consent can be recorded straight away.
        val next = model.copy(
            true,
            true,
            true,
            null
        )
        val effects = setOf<Effect>(
            Effect.SetConsent
        )

        Next.next(next, effects)
    } else {

        // Loading ends here with no effects, so the user must click to dispatch RequestPermission.
        val next = model.copy(
            true,
            false,
            isPermissionGranted = false,
            error = null
        )

        Next.next(next)
    }

    private fun onClickRequestPermission(
        model: Model
    ): Next<Model, Effect> = when(model.isInProgress) {
        // Clicks while a load, request or consent call is pending are dropped, so repeated taps
        // queue no duplicate effects.
        true -> Next.noChange()
        false -> if (model.isPermissionGranted) {

            val next = model.copy(
                isInProgress = true,
                error = null
            )
            val effects = setOf<Effect>(
                Effect.SetConsent
            )

            Next.next(next, effects)
        } else {

            val next = model.copy(
                isInProgress = true,
                error = null
            )
            val effects = setOf<Effect>(
                Effect.RequestPermission
            )

            Next.next(next, effects)
        }
    }

    private fun onCompletedSetConsent(
        model: Model
    ): Next<Model, Effect> {
        // The progress flag stays set while DeliverResult navigates away, so further clicks are
        // ignored.
        val next = model.copy(
            isInProgress = true,
            error = null
        )
        val effects = setOf<Effect>(
            Effect.DeliverResult
        )

        return Next.next(next, effects)
    }

    private fun onError(
        model: Model,
        e: Event.Error
    ): Next<Model, Effect> {
        // Clearing the progress flag lets the next click retry.
        val next = model.copy(
            isInProgress = false,
            error = e.error
        )

        return Next.next(next)
    }
}
