/*
 * Starts a loop with the given model unchanged and no startup effects.
 */
package com.obletix.navigation.conductor.mobius.empty

import com.spotify.mobius.First
import com.spotify.mobius.Init

internal class EmptyInit<M : Any, F : Any> : Init<M, F> {
    override fun init(model: M): First<M, F> = First.first(model)
}
