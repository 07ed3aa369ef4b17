package com.obletix.rxjava

import com.obletix.rxjava.transformer.ImmediateDebounceTransformer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Pass the observable to be filtered to the [ImmediateDebounceTransformer]. This debounce strategy will always
 * emit the first item after subscribing
 *
 * @param timeout the timeout to use
 * @param unit the time unit value for the timeout
 * @return the filtered observable
 */
fun <T : Any> Observable<T>.immediateDebounce(timeout: Long, unit: TimeUnit): Observable<T> = compose(
    ImmediateDebounceTransformer(
        timeout = timeout,
        unit = unit
    )
)
