package com.obletix.arrow

import arrow.core.Either

/**
 * Returns the current value of [Either.Right] or throws an exception if
 * it's [Either.Left].
 *
 * @receiver The [Either] container.
 *
 * @return The right value or throws [Throwable].
 */
fun <T> Either<Any, T>.rightOrThrow() : T {
    return when (val result = this) {
        is Either.Right -> result.b
        is Either.Left -> when (val value = result.a) {
            is Throwable -> throw value
            else -> throw Throwable(value.toString())
        }
    }
}

/**
 * Runs [action] on the right value, if there is one, and returns the receiver unchanged.
 */
inline fun <A, B> Either<A, B>.onRight(action: (B) -> Unit): Either<A, B> {
    if (this is Either.Right) action(b)
    return this
}
