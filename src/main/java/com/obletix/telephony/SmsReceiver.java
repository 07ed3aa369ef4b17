/*
 * Declares an SMS source with an Rx stream of results, a suspending init whose continuation
 * receives either a Throwable or a Boolean, and a dispatch entry point.
 */
package com.obletix.telephony;

import arrow.core.Either;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

public interface SmsReceiver {
    Observable<SmsResult> getMessages();
    Object init(Continuation<? super Either<? extends Throwable, Boolean>> continuation);
    void dispatch(SmsResult smsResult);
}
