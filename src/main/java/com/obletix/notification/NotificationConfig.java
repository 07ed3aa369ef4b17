/*
 * Notification setup: init, an enabled flag, and refreshToken as a Kotlin suspend function.
 */
package com.obletix.notification;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationConfig {

    void init();

    boolean isEnabled();

    Object refreshToken(Continuation<? super Unit> handler);

}
