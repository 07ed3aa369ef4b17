package com.obletix.database.room.post.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 counts as unset, so Room assigns one on insert.
 */
@Entity(tableName = "post")
class PostRoomEntry (
    @PrimaryKey(autoGenerate = true) val id: Long,
    val data: String
)
