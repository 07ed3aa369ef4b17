/*
 * Implements PostDatabase over the Room DAO, turning rows into Post through a lazily created
 * PostParser on reads and back on writes. Replacing a list also drops stored posts missing from
 * it, while replacing one post keeps others.
 */
package com.obletix.database.room.post

import com.obletix.database.PostDatabase
import com.obletix.post.Post
import io.reactivex.Flowable

class RoomPostDataBase(private val binding: PostDataBinding) : PostDatabase {
    private val parser by lazy { PostParser() }

    override fun changes(): Flowable<List<Post>> = binding.changes()
        .map { it.map(parser::parse) }

    override fun changes(id: Long): Flowable<Post> =
        binding.changes(id).map(parser::parse)

    override suspend fun get(id: Long): Post? {
        return binding.get(id)
            ?.let(parser::parse)
    }

    override suspend fun replace(post: Post) {
        binding.upsert(parser.compose(post))
    }

    override suspend fun replace(list: List<Post>) {
        binding.upsert(list.map(parser::compose))
    }
}
