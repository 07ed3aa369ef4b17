package com.obletix.rxjava

import io.reactivex.Single

/**
 * Runs [other] with the result of this Single, then emits the original result
 * instead of the result of [other].
 */
fun <T: Any>  Single<T>.flatMapKeepResult(other: (T) -> Single<*>): Single<T> = flatMap { original ->
    other(original).map { original }
}
