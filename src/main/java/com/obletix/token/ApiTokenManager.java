/*
 * Declares a suspending lookup of the API token, whose result arrives through the Kotlin
 * continuation as an ApiTokenResult.
 */
package com.obletix.token;

import kotlin.coroutines.Continuation;

public interface ApiTokenManager {
    Object getApiToken(Continuation<? super ApiTokenResult> continuation);
}
