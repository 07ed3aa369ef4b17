/*
 * Accepts a list of polls to replace through one suspending call.
 */
package com.obletix.database;

import com.obletix.poll.Poll;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PollDatabase {

	Object replace(List<Poll> poll, Continuation<? super Unit> continuation);
}
