/*
 * Room data-access interface for submissions and the media and chart rows keyed by submission and
 * question. Reads come back as RxJava Single, Maybe or Flowable, or as a coroutine Flow or suspend
 * result, while writes are suspend or blocking calls. The SubmissionResult queries are marked
 * @Transaction so that Room loads the row and its related lists in one consistent read.
 */
package com.obletix.database.room.submission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionResult
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

@Dao
interface SubmissionDataBinding : EntityDataBinding<SubmissionRoomEntry> {
  // Insert returns -1 when the row already exists, in which case it is updated instead
  @Transaction
  suspend fun upsert(entry: SubmissionRoomEntry) {
    // @Transaction wraps both calls, so the insert attempt and the fallback update commit or roll
    // back together.
    if(insert(entry) == -1L) update(entry)
  }

  @Transaction
  @Query("SELECT * FROM submission")
  fun getSubmissionList(): Single<List<SubmissionRoomEntry>>

  /**
   * Maybe completes empty, without an error, when no row has this id.
   */
  @Transaction
  @Query("SELECT * FROM submission WHERE id = :id")
  fun getSubmission(id: Long): Maybe<SubmissionRoomEntry>

  @Transaction
  @Query("SELECT * FROM submission_media WHERE submission = :submission")
  fun getSubmissionMediaList(submission: Long): Single<List<SubmissionMediaRoomEntry>>

  /**
   * The pair of submission and question picks at most the one row this Maybe can emit, and it
   * completes empty when there is none.
   */
  @Transaction
  @Query("SELECT * FROM submission_media WHERE submission = :submission AND question = :question")
  fun getSubmissionMedia(submission: Long, question: Long): Maybe<SubmissionMediaRoomEntry>

  @Transaction
  @Query("SELECT * FROM submission_chart WHERE submission = :submission AND question = :question")
  fun getSubmissionChart(submission: Long, question: Long): Maybe<SubmissionChartRoomEntry>

  /**
   * Flowable re-emits the whole list each time Room sees the queried tables change, so subscribers
   * get a fresh snapshot rather than a diff.
   */
  @Transaction
  @Query("SELECT * FROM submission")
  fun changes(): Flowable<List<SubmissionResult>>

  /**
   * Emits null while no row has this id, and emits again after later changes.
   */
  @Transaction
  @Query("SELECT * FROM submission WHERE id = :id")
  fun changes(id: Long): Flow<SubmissionResult?>

  /**
   * ABORT makes a conflicting insert throw instead of replacing the existing row. On success the
   * returned Long is the new row id.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.ABORT)
  fun setSubmissionMedia(entry: SubmissionMediaRoomEntry): Long

  @Transaction
  @Insert(onConflict = OnConflictStrategy.ABORT)
  fun setSubmissionChart(entry: SubmissionChartRoomEntry): Long

  /**
   * Deletes only the submission row. This method does no clean-up of media or chart rows.
   */
  @Transaction
  @Query("DELETE FROM submission WHERE id = :id")
  suspend fun delete(id: Long)

  /**
   * Returns null when the id is absent.
   */
  @Transaction
  @Query("SELECT * FROM submission WHERE id = :id")
  suspend fun get(id: Long): SubmissionResult?

  @Transaction
  @Query("DELETE FROM submission_media WHERE submission = :submission AND question = :question")
  fun deleteSubmissionMedia(submission: Long, question: Long): Int
}
