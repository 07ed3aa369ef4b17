/*
 * Room table row for a chart feed card, holding its created value, title and chart.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feed_chart_card")
class FeedChartCardRoomEntry(
    @PrimaryKey val id: String,
    val created: String,
    val title: String,
    val chart: String
)
