/*
 * Converts between the stored Room rows and the domain models, in both directions. The parse
 * overloads build a Submission from a joined SubmissionResult, from a bare row with empty lists,
 * or from a row plus lists the caller loads. The compose functions write only the flat columns, so
 * answers and media must be stored through their own rows. Enums are stored either by their value
 * field or by ordinal, and sync state is kept as a JSON string through kotlinx.serialization.
 */
package com.obletix.database.room.submission

import com.obletix.database.room.answer.AnswerParser
import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionResult
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import com.obletix.media.MediaImage
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionMedia
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SyncState
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class SubmissionParser {
  /**
   * Created on first use. Only the overloads that map answer rows touch it.
   */
  private val answers: AnswerParser by lazy {
    AnswerParser()
  }

  /**
   * A stored status that matches no enum value becomes UNKNOWN rather than throwing. A malformed
   * sync_state string makes Json.decodeFromString throw.
   */
  fun parse(entry: SubmissionResult): Submission {
    return Submission(
        id = entry.entry.id,
        status = SubmissionStatus.values().firstOrNull { it.value == entry.entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.entry.message,
        answers = entry.answers.map(answers::parse),
        media = entry.media.map(::parse),
        syncState = Json.decodeFromString(SyncState.serializer(), entry.entry.sync_state),
        syncTimestamp = entry.entry.sync_timestamp,
        syncRetryCount = entry.entry.sync_retry_count,
        syncProgress = entry.entry.sync_progress
    )
  }

  /**
   * Suited to lists of bare rows: the result carries no answers or media even if such rows exist.
   */
  fun parse(entry: SubmissionRoomEntry): Submission {
    return Submission(
        id = entry.id,
        status = SubmissionStatus.values().firstOrNull { it.value == entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.message,
        answers = emptyList(),
        media = emptyList(),
        syncState = Json.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )
  }

  /**
   * The lists are used as given, and nothing checks that their rows belong to entry.id.
   */
  fun parse(entry: SubmissionRoomEntry, values: List<AnswerRoomEntry>, media: List<SubmissionMediaRoomEntry>): Submission {
    return Submission(
        id = entry.id,
        status = SubmissionStatus.values().firstOrNull { it.value == entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.message,
        answers = values.map(answers::parse),
        media = media.map(::parse),
        syncState = Json.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )
  }

  /**
   * Answers and media are dropped here. Reading this row back with the bare-row parse therefore
   * yields empty lists.
   */
  fun compose(value: Submission): SubmissionRoomEntry {
    return SubmissionRoomEntry(
        id = value.id,
        status = value.status.value,
        message = value.message,
        sync_state = Json.encodeToString(SyncState.serializer(), value.syncState),
        sync_timestamp = value.syncTimestamp,
        sync_retry_count = value.syncRetryCount,
        sync_progress = value.syncProgress
    )
  }

  /**
   * Type and state are looked up by ordinal, so reordering those enum constants changes how stored
   * rows read. An out-of-range ordinal, such as 99, falls back to IMAGE or NEW, and an unmatched
   * quality value falls back to UNCHANGED. created_at must parse as ISO date-time, or
   * OffsetDateTime.parse throws.
   */
  fun parse(entry: SubmissionMediaRoomEntry): SubmissionMedia {
    return SubmissionMedia(
        submission = entry.submission,
        question = entry.question,
        createdAt = OffsetDateTime.parse(entry.created_at, DateTimeFormatter.ISO_DATE_TIME),
        source = entry.uri,
        destination = entry.path,
        type = MediaType.values().firstOrNull { it.ordinal == entry.type } ?: MediaType.IMAGE,
        quality = MediaQuality.values().firstOrNull { it.value == entry.quality } ?: MediaQuality.UNCHANGED,
        state = MediaState.values().firstOrNull { it.ordinal == entry.state } ?: MediaState.NEW,
        syncState = Json.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )
  }

  /**
   * Writes createdAt in the same ISO_DATE_TIME format that parse reads back. Type and state are
   * written as ordinals, the inverse of the lookups in parse.
   */
  fun compose(value: SubmissionMedia): SubmissionMediaRoomEntry {
    return SubmissionMediaRoomEntry(
        submission = value.submission,
        question = value.question,
        created_at = value.createdAt.format(DateTimeFormatter.ISO_DATE_TIME),
        uri = value.source,
        path = value.destination,
        type = value.type.ordinal,
        quality = value.quality.value,
        state = value.state.ordinal,
        sync_state = Json.encodeToString(SyncState.serializer(), value.syncState),
        sync_timestamp = value.syncTimestamp,
        sync_retry_count = value.syncRetryCount,
        sync_progress = value.syncProgress
    )
  }

  /**
   * The submission and question keys are not carried over, because MediaImage holds only url and
   * size.
   */
  fun parse(entry: SubmissionChartRoomEntry): MediaImage {
    return MediaImage(
        url = entry.url,
        width = entry.width,
        height = entry.height
    )
  }

  /**
   * The caller supplies the keys that MediaImage lacks. They pair with getSubmissionChart's
   * lookup.
   */
  fun compose(submission: Long, question: Long, value: MediaImage): SubmissionChartRoomEntry {
    return SubmissionChartRoomEntry(
        submission = submission,
        question = question,
        url = value.url,
        width = value.width,
        height = value.height
    )
  }
}
