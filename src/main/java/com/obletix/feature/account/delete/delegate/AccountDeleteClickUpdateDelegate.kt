/*
 * Turns the three confirmation-screen buttons into a model update and the matching Effect. Each
 * handler uses the same guard: while model.isInProgress holds, the click is answered with empty().
 * Otherwise it sets its own in-progress flag, clears any earlier error and pairs the copy with
 * Effect.Delete, Dismiss or Logout.
 */
package com.obletix.feature.account.delete.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model

class AccountDeleteClickUpdateDelegate : FlowUpdate<Model, Event.Click, Effect> {

    override fun update(model: Model, event: Event.Click) = when (event) {
        Event.Click.Confirm -> onConfirm(model)
        Event.Click.Dismiss -> onDismiss(model)
        Event.Click.Logout -> onLogout(model)
    }

    private fun onConfirm(model: Model): Result<Model, Effect> {
        // Drops repeated taps while model.isInProgress is true, so this branch sends no second
        // effect.
        if (model.isInProgress) return empty()
        return next(model.copy(
            isDeleteInProgress = true,
            error = null
        ), Effect.Delete)
    }

    private fun onDismiss(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        return next(model.copy(
            isDismissInProgress = true,
            error = null
        ), Effect.Dismiss)
    }

    private fun onLogout(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        return next(model.copy(
            isLogoutInProgress = true,
            error = null
        ), Effect.Logout)
    }
}
