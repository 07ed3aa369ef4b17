/*
 * Room query result that pairs a poll card row with the poll rows whose id equals its poll column.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Embedded
import androidx.room.Relation
import com.obletix.database.room.poll.entry.PollRoomEntry

class FeedPollCardResult(
    @Embedded val entry: FeedPollCardRoomEntry,
    @Relation(parentColumn = "poll", entityColumn = "id")
    val poll: List<PollRoomEntry>
)
