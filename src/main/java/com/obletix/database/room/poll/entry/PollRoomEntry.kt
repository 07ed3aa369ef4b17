/*
 * Defines the Room table "poll", one row per poll keyed by id, holding a priority flag and text
 * columns for name, image, description and question.
 */
package com.obletix.database.room.poll.entry

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "poll")
class PollRoomEntry(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "is_priority") val is_priority: Boolean,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "image") val image: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "question") val question: String
)
