/*
 * Room query result that pairs a post card row with the post rows whose id equals its post column.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Embedded
import androidx.room.Relation
import com.obletix.database.room.post.entry.PostRoomEntry

class FeedPostCardResult(
    @Embedded val entry: FeedPostCardRoomEntry,
    @Relation(parentColumn = "post", entityColumn = "id")
    val post: List<PostRoomEntry>
)
