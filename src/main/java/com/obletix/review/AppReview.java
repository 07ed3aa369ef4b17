/*
 * Declares an availability check and a show call in the Kotlin coroutine convention, which
 * completes with Unit.
 */
package com.obletix.review;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppReview {

    boolean isAvailable();

    Object show(Continuation<? super Unit> continuation);
}
