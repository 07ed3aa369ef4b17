/*
 * Stores posts: lookup by id and replacing one or many posts are suspending calls, while changes
 * to all posts or one post stream as Flowables.
 */
package com.obletix.database;

import com.obletix.post.Post;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PostDatabase {

    Object get(long id, Continuation<? super Post> continuation);

    Object replace(Post post, Continuation<? super Unit> continuation);

    Object replace(List<? extends Post> entities, Continuation<? super Unit> continuation);

	Flowable<List<Post>> changes();

    Flowable<Post> changes(long id);
}
