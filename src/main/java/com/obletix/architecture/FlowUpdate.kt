/*
 * Turns a model and an event into a Result: Empty carrying nothing, Update with a new model and
 * effects, or Effects alone. The helpers empty, next and dispatch build each case.
 */
package com.obletix.architecture

interface FlowUpdate<M, E, F> {

    sealed class Result<M, F> {

        class Empty<M, F> : Result<M, F>()

        data class Update<M, F>(
            val model: M,
            val effects: Set<F> = emptySet()
        ) : Result<M, F>()

        data class Effects<M, F>(
            val effects: Set<F> = emptySet()
        ) : Result<M, F>()
    }

    fun update(model: M, event: E): Result<M, F>

    fun <M, F> empty(): Result.Empty<M, F> {
        return Result.Empty()
    }

    fun <M, F> next(
        model: M,
        vararg effects: F
    ): Result.Update<M, F> {
        return Result.Update(
            model = model,
            effects = effects.toSet()
        )
    }

    /**
     * The varargs become a set, so repeated effects collapse into one.
     */
    fun <M, F> dispatch(vararg effects: F): Result.Effects<M, F> {
        return Result.Effects(
            effects = effects.toSet()
        )
    }
}
