/*
 * Lets callers watch the user activity list as a Flow and swap the whole list out through a
 * suspending replace.
 */
package com.obletix.database;

import com.obletix.activity.UserActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ActivityDatabase {

	Flow<List<UserActivity>> changes();

	Object replace(List<? extends UserActivity> activity, Continuation<? super Unit> continuation);
}
