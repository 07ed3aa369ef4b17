/*
 * Adapts a FlowUpdate to the Update interface of Mobius: Empty keeps the model and adds no
 * effects, Update sets a new model and effects, and Effects dispatches effects while keeping the
 * model.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.architecture.FlowUpdate

internal class DelegateUpdate<M, E, F> (
    private val delegate: FlowUpdate<M, E, F>
) : Update<M, E, F> {
    override fun update(model: M, event: E): Next<M, F> = when (val result = delegate.update(model, event)) {
        is FlowUpdate.Result.Empty -> Next.noChange()
        is FlowUpdate.Result.Update -> Next.next(result.model, result.effects)
        is FlowUpdate.Result.Effects -> Next.dispatch(result.effects)
    }
}
