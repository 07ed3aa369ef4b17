/*
 * Reduces account-deletion screen events into a new Model plus effects. DataChanged and Error are
 * handled here, while Click and Complete events go to two delegates created once per instance. A
 * click sets an in-progress flag and requests work, then an Error event clears those flags and
 * records the failure, or a Complete event yields a navigation effect.
 */
package com.obletix.feature.account.delete

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.account.delete.delegate.AccountDeleteClickUpdateDelegate
import com.obletix.feature.account.delete.delegate.AccountDeleteCompleteUpdateDelegate
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model

class AccountDeleteUpdate : FlowUpdate<Model, Event, Effect> {

    private val click = AccountDeleteClickUpdateDelegate()
    private val complete = AccountDeleteCompleteUpdateDelegate()

    /**
     * The when is exhaustive over the sealed Event, so a new Event subclass needs a branch here.
     */
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.Error -> onError(model, event)
        is Event.Click -> click.update(model, event)
        is Event.Complete -> complete.update(model, event)
    }

    private fun onDataChanged(model: Model, changed: Event.DataChanged): Result<Model, Effect> = next(model.copy(
        isLogoutVisible = changed.isLogoutVisible
    ))

    /**
     * All three in-progress flags are cleared together because any of the delete, logout or
     * dismiss operations may be the one that failed.
     */
    private fun onError(model: Model, event: Event.Error): Result<Model, Effect> = next(model.copy(
        isDeleteInProgress = false,
        isLogoutInProgress = false,
        isDismissInProgress = false,
        error = event.error
    ))
}
