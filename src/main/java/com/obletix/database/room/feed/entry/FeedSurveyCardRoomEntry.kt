package com.obletix.database.room.feed.entry

/**
 * Survey card row; submission is nullable because a card may have none.
 */
class FeedSurveyCardRoomEntry(
    val id: String,
    val created: String,
    val survey: Long,
    val submission: Long?
)
