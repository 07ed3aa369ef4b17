/*
 * Declares one permission request taking permission names, written in the Kotlin coroutine calling
 * convention of an Object return plus a Continuation.
 */
package com.obletix.permission;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PermissionManager {

    Object request(List<String> permissions, Continuation<? super RequestPermissionResult> continuation);
}
