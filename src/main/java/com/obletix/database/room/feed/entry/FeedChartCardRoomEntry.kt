package com.obletix.database.room.feed.entry

/**
 * Flat chart card row; created and chart are plain strings.
 */
class FeedChartCardRoomEntry(
    val id: String,
    val created: String,
    val title: String,
    val chart: String
)
