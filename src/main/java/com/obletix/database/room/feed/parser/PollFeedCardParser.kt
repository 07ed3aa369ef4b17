/*
 * Converts poll feed cards between the domain PollCard and the stored form. Reading takes a joined
 * result that carries the card row and a list of poll rows. Writing stores only the poll's id, so
 * the poll's own fields are not saved here.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedPollCardResult
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry
import com.obletix.database.room.poll.PollParser
import com.obletix.feed.FeedCard
import com.obletix.poll.Poll
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class PollFeedCardParser {
    private val pollParser: PollParser = PollParser()

    /**
     * Only the first joined poll row is used; an empty list yields Poll.EMPTY instead of failing,
     * while a malformed created string still throws.
     */
    fun parse(entry: FeedPollCardResult): FeedCard.PollCard {
        return FeedCard.PollCard(
            id = entry.entry.id,
            created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
            poll = entry.poll.firstOrNull()?.let(pollParser::parse) ?: Poll.EMPTY
        )
    }

    fun compose(value: FeedCard.PollCard): FeedPollCardRoomEntry {
        return FeedPollCardRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            poll = value.poll.id
        )
    }
}
