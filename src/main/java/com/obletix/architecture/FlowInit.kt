/*
 * Produces a loop's starting model and initial effects; first() packs varargs into a set, dropping
 * duplicates.
 */
package com.obletix.architecture

interface FlowInit<M, F> {

    data class First<M, F>(
        val model: M,
        val effects: Set<F> = emptySet()
    )

    fun init(model: M): First<M, F>

    fun <M, F> first(
        model: M,
        vararg effects: F
    ): First<M, F> {
        return First(model, effects.toSet())
    }
}
