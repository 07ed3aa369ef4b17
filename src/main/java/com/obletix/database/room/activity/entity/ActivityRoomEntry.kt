/*
 * Maps one row of the Room table "activity", keyed by a string id, with a creation time and a text
 * data column.
 */
package com.obletix.database.room.activity.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

@Entity(
    tableName = "activity",
)
class ActivityRoomEntry(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "created_at")
    var created: OffsetDateTime,
    @ColumnInfo(name = "data")
    var data: String
)
