/*
 * Maps an Intent to Either an error or Destination, through a Kotlin suspend function's Java
 * signature.
 */
package com.obletix.navigation;

import android.content.Intent;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

public interface DynamicLinkParser {

    Object getDestination(Intent intent, Continuation<? super Either<? extends DynamicLinkError, ? extends Destination>> handler);

}
