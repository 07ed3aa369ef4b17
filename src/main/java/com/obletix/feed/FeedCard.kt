/*
 * Models the feed's closed set of card kinds for kotlinx.serialization, each one serialized
 * polymorphically and sharing an id and creation time through FeedEntry alongside its own payload.
 */
package com.obletix.feed

import com.obletix.media.MediaImage
import com.obletix.poll.Poll
import com.obletix.post.Post
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.submission.Submission
import com.obletix.survey.Survey
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
sealed class FeedCard : FeedEntry {
    @Serializable
    data class PostCard(
        override val id: String,
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val post: Post
    ) : FeedCard()

    @Serializable
    data class SurveyCard(
        override val id: String,
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val survey: Survey,
        val submission: Submission? = null
    ) : FeedCard()

    @Serializable
    data class PollCard(
        override val id: String,
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val poll: Poll
    ) : FeedCard()

    @Serializable
    data class ChartCard(
        override val id: String,
        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,
        val title: String,
        val chart: MediaImage
    ) : FeedCard()

    @Serializable
    object UnknownCard : FeedCard() {
        override val id: String = ""
        /**
         * OffsetDateTime.MIN precedes every other OffsetDateTime, so this card sorts first in any
         * ascending ordering by created.
         */
        override val created: OffsetDateTime = OffsetDateTime.MIN
    }
}
