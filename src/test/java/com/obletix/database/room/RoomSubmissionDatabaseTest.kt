/*
 * Checks that submissions, their answers and their media are written to and read back from the
 * app's Room database. Each test builds a new in-memory DataBindings database and wraps its two
 * data bindings in RoomSubmissionDatabase and RoomAnswerDatabase. Both wrappers share that one
 * database, so answers written through one wrapper appear on submissions read through the other.
 * The first test also checks that a second upsert of the same id changes the status and sync state
 * but keeps the answers and media. The second test checks that a deletion is seen by get, by
 * observers and by the list query.
 */
package com.obletix.database.room

import android.app.Application
import androidx.room.Room
import com.obletix.database.room.answer.RoomAnswerDatabase
import com.obletix.database.room.submission.RoomSubmissionDatabase
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionMedia
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime

/**
 * A submission goes through the app's Room database and comes back with its answers and media.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomSubmissionDatabaseTest {

    private lateinit var room: DataBindings
    private lateinit var submissions: RoomSubmissionDatabase
    private lateinit var answers: RoomAnswerDatabase

    @Before
    fun setUp() {
        // Room refuses queries on the main thread by default, and Robolectric runs the test there,
        // so main-thread queries must be allowed; the in-memory database is gone once tearDown
        // closes it.
        room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DataBindings::class.java)
            .allowMainThreadQueries()
            .build()
        submissions = RoomSubmissionDatabase(room.submissionDataBinding)
        answers = RoomAnswerDatabase(room.answerDataBinding)
    }

    @After
    fun tearDown() = room.close()

    @Test
    fun submissionComesBackWithItsAnswersAndMediaAndUpsertUpdates() = runBlocking {
        val created = OffsetDateTime.parse("2024-03-01T10:15:30+01:00")
        // The submission row is written before its answer and media that refer to id 7.
        submissions.upsert(Submission(id = 7, status = SubmissionStatus.DRAFT))
        answers.upsert(SubmissionAnswer(submission = 7, question = 1, createdAt = created, values = listOf("a", "b")))
        val media = SubmissionMedia(
            submission = 7, question = 2, createdAt = created, source = "/tmp/in.jpg", destination = "/tmp/out.jpg",
            type = MediaType.IMAGE, quality = MediaQuality.HIGH, state = MediaState.NEW
        )
        // setSubmissionMedia reports success as a Boolean that is read with blockingGet.
        assertTrue(submissions.setSubmissionMedia(media).blockingGet())

        // The second upsert of id 7 replaces the status and sync state; the checks below require
        // that the answers and media stay attached.
        submissions.upsert(Submission(id = 7, status = SubmissionStatus.COMPLETED, syncState = SyncState.Failed()))

        val stored = submissions.get(7)!!
        assertEquals(SubmissionStatus.COMPLETED, stored.status)
        // This equality depends on two separate SyncState.Failed() instances being equal.
        assertEquals(SyncState.Failed(), stored.syncState)
        assertEquals(listOf(listOf("a", "b")), stored.answers.map { it.values })
        assertEquals(listOf(media), stored.media)
        // Media is looked up by submission and question, here submission 7 and question 2.
        assertEquals(media, submissions.getSubmissionMedia(7, 2).blockingGet())
        // An id that was never stored gives null, not an exception.
        assertNull(submissions.get(8))
    }

    @Test
    fun deletedSubmissionIsGone() = runBlocking {
        submissions.upsert(Submission(id = 3, status = SubmissionStatus.DRAFT))
        submissions.delete(3)
        assertNull(submissions.get(3))
        // The first value emitted by changes for a deleted id is null.
        assertNull("an observer sees the deletion", submissions.changes(3).first())
        assertTrue(submissions.getSubmissionList().blockingGet().isEmpty())
    }
}
