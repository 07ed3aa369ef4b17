/*
 * Room table row for a post feed card, linked by post to a post row.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feed_post_card")
class FeedPostCardRoomEntry(
    @PrimaryKey val id: String,
    val created: String,
    val post: Long
)
