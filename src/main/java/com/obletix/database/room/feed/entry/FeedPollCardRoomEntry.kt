package com.obletix.database.room.feed.entry

/**
 * Poll card row; unlike a survey card row, its poll field is never null.
 */
class FeedPollCardRoomEntry(
    val id: String,
    val created: String,
    val poll: Long
)
