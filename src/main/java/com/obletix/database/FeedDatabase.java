/*
 * Stores feed cards: the card list streams as an RxJava Flowable, and deleting one card or
 * replacing the list are suspending calls.
 */
package com.obletix.database;

import com.obletix.feed.FeedCard;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedDatabase {

	Flowable<List<FeedCard>> changes();

    Object delete(String identifier, Continuation<? super Unit> continuation);

	Object replace(List<? extends FeedCard> cards, Continuation<? super Unit> continuation);
}
