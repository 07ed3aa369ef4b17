/*
 * Update function that ignores every event, keeping the model and dispatching no effects.
 */
package com.obletix.navigation.conductor.mobius.empty

import com.spotify.mobius.Next
import com.spotify.mobius.Update

internal class EmptyUpdate<M : Any, E : Any, F : Any> : Update<M, E, F> {
    override fun update(model: M, event: E): Next<M, F> = Next.noChange()
}
