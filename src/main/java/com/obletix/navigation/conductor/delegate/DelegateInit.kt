/*
 * Adapts a FlowInit to Mobius Init by copying its model and effects into a Mobius First.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.architecture.FlowInit

internal class DelegateInit<M, F>(private val delegate: FlowInit<M, F>) : Init<M, F> {

    override fun init(model: M): First<M, F> = delegate.init(model).run {
        First.first(this.model, effects)
    }

}
