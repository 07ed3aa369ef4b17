package com.obletix.database.room.feed.entry

/**
 * Post card row; its post field is a non-null Long.
 */
class FeedPostCardRoomEntry(
    val id: String,
    val created: String,
    val post: Long
)
