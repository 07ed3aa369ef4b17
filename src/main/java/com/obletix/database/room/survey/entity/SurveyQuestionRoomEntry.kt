/*
 * Room row for the SurveyQuestion table, keyed by a caller-supplied _id; survey holds the owning
 * survey's id, and config, response and rules hold JSON text.
 */
package com.obletix.database.room.survey.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SurveyQuestion")
class SurveyQuestionRoomEntry(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    val id: Long,
    val survey: Long,
    val order: Int,
    val type: String,
    val label: String,
    val config: String,
    val response: String,
    val rules: String
)
