package com.obletix.database.room.feed.entry

import com.obletix.database.room.poll.entry.PollRoomEntry

/**
 * Pairs a poll card row with the poll rows loaded for it.
 */
class FeedPollCardResult(
    val entry: FeedPollCardRoomEntry,

    val poll: List<PollRoomEntry>
)
