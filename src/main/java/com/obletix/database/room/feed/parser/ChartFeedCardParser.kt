/*
 * Converts chart feed cards between the domain ChartCard and its stored row, keeping the creation
 * time as an ISO date-time string and the chart image as JSON text. parse and compose use the same
 * formatter and serializer, so each undoes the other.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class ChartFeedCardParser {
    /**
     * Nothing here recovers from bad stored data: a created string without a valid ISO date-time
     * and offset, or chart text that does not decode as a MediaImage, throws.
     */
    fun parse(entry: FeedChartCardRoomEntry): FeedCard.ChartCard {
        return FeedCard.ChartCard(
            id = entry.id,
            created = OffsetDateTime.parse(entry.created, DateTimeFormatter.ISO_DATE_TIME),
            title = entry.title,
            chart = Json.decodeFromString(MediaImage.serializer(), entry.chart)
        )
    }

    fun compose(value: FeedCard.ChartCard): FeedChartCardRoomEntry {
        return FeedChartCardRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            title = value.title,
            chart = Json.encodeToString(MediaImage.serializer(), value.chart)
        )
    }
}
