/*
 * Converts post feed cards between the domain PostCard and the stored form. Reading uses a joined
 * result with the card row and its post rows. Writing stores only the post's id, so post content
 * is kept elsewhere.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedPostCardResult
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry
import com.obletix.database.room.post.PostParser
import com.obletix.feed.FeedCard
import com.obletix.post.Post
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class PostFeedCardParser {
    private val postParser: PostParser = PostParser()

    /**
     * Only the first joined post row is parsed; with none, the card carries Post.Unknown rather
     * than failing.
     */
    fun parse(entry: FeedPostCardResult): FeedCard.PostCard {
        return FeedCard.PostCard(
            id = entry.entry.id,
            created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
            post = entry.post.firstOrNull()?.let(postParser::parse) ?: Post.Unknown
        )
    }

    fun compose(value: FeedCard.PostCard): FeedPostCardRoomEntry {
        return FeedPostCardRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            post = value.post.id.toLong()
        )
    }
}
