/*
 * Converts between Post and its Room row, storing the whole Post as JSON in data and its id as
 * key.
 */
package com.obletix.database.room.post

import com.obletix.database.room.post.entry.PostRoomEntry
import com.obletix.post.Post
import kotlinx.serialization.json.Json

class PostParser {
    fun parse(entry: PostRoomEntry): Post = Json.decodeFromString(Post.serializer(), entry.data)
    fun compose(value: Post) = PostRoomEntry(
        id = value.id.toLong(),
        data = Json.encodeToString(Post.serializer(), value)
    )
}
