package com.obletix.database.room.feed.entry

import com.obletix.database.room.post.entry.PostRoomEntry

/**
 * Pairs a post card row with the post rows loaded for it.
 */
class FeedPostCardResult(
    val entry: FeedPostCardRoomEntry,

    val post: List<PostRoomEntry>
)
