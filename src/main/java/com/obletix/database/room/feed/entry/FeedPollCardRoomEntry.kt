/*
 * Room table row for a poll feed card, linked by poll to a poll row.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feed_poll_card")
class FeedPollCardRoomEntry(
    @PrimaryKey val id: String,
    val created: String,
    val poll: Long
)
