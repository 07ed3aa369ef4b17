/*
 * Room table row for a survey feed card; its submission is nullable, so a card can have none.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feed_survey_card")
class FeedSurveyCardRoomEntry(
    @PrimaryKey val id: String,
    val created: String,
    val survey: Long,
    val submission: Long?
)
