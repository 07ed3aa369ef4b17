/*
 * Converts between stored answer rows and SubmissionAnswer objects: parse turns text columns back
 * into typed values and compose writes them out, so both directions must use the same formats.
 * Timestamps are kept as ISO date-time text, while the values list and the sync state are kept as
 * JSON strings.
 */
package com.obletix.database.room.answer

import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.submission.SubmissionAnswer
import com.obletix.sync.SyncState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class AnswerParser {
    /**
     * Throws if created_at is not ISO date-time text, or if the values or sync_state columns are
     * not valid JSON for their serializers.
     */
    fun parse(entry: AnswerRoomEntry): SubmissionAnswer = SubmissionAnswer(
        submission = entry.submission,
        question = entry.question,
        createdAt = OffsetDateTime.parse(entry.created_at, DateTimeFormatter.ISO_DATE_TIME),
        format = entry.format,
        value = entry.value,
        values = Json.decodeFromString(ListSerializer(String.serializer()), entry.values ?: ""),
        image = entry.image,
        imageUrl = entry.image_url,
        video = entry.video,
        videoUrl = entry.video_url,
        syncState = Json.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress,
    )

    /**
     * A null values list is stored as the JSON text of an empty list, so parse later returns an
     * empty list rather than null.
     */
    fun compose(value: SubmissionAnswer): AnswerRoomEntry = AnswerRoomEntry(
        submission = value.submission,
        question = value.question,
        created_at = value.createdAt.format(DateTimeFormatter.ISO_DATE_TIME),
        format = value.format,
        value = value.value,
        values = Json.encodeToString(ListSerializer(String.serializer()), value.values ?: emptyList()),
        image = value.image,
        image_url = value.imageUrl,
        video = value.video,
        video_url = value.videoUrl,
        sync_state = Json.encodeToString(SyncState.serializer(), value.syncState),
        sync_timestamp = value.syncTimestamp,
        sync_retry_count = value.syncRetryCount,
        sync_progress = value.syncProgress,
    )
}
