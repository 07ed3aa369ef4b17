/*
 * Runs survey and submission flows and a media upload against a local Backend, using a user signed
 * up through the app's own clients. Each test starts the backend in a field initializer and stops
 * it in tearDown. SignedUpUser finishes signing up while the test instance is built, so every call
 * below carries a registered user's token. The first test takes one submission from creation
 * through answers to completion. The second builds the Amazon storage module against the same
 * backend and checks the stored bytes.
 */
package com.obletix.api

import arrow.core.Either
import backend.Backend
import com.obletix.cognito.CognitoIdentity
import com.obletix.config.RemoteConfig
import com.obletix.location.Location
import com.obletix.preferences.feature.CognitoPreferences
import com.obletix.remote.UploadBucket
import com.obletix.remote.amazon.dependency.AmazonRemoteStorageModule
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.QuestionRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** J28, J29, J42 through the app's own API clients and the stand-in backend. */
class SurveyAgainstBackendTest {
    /**
     * The port is fixed, and the other backend tests use the same one, so the backend must be
     * stopped before the next test starts one.
     */
    private val backend = Backend(18086).start()
    /**
     * SignedUpUser's init block signs up a new user with blocking calls before any test runs.
     */
    private val user = SignedUpUser(backend)
    private val api = user.api
    private val here = Location(51.5072, -0.1276, false)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun surveyIsTakenAnsweredAndCompleted() = runBlocking {
        // Survey 101 is expected to have 11 questions, and the second one's rule for the value
        // "never" is CANCEL.
        val survey = (api.surveyApi.getSurvey(101, here) as Either.Right).b
        assertEquals(11, survey.questions.size)
        assertEquals(QuestionRule.Action.CANCEL, survey.questions[1].rules.values.getValue("never").action)
        // The backend refuses a submission for survey 103, and that refusal comes back as
        // Either.Left, not as an exception.
        assertTrue(api.submissionApi.createSubmission(103, here) is Either.Left)

        // The new submission id is used for every later call. Question 1012 gets a single value
        // and 1013 gets a list of values.
        val id = (api.submissionApi.createSubmission(101, here) as Either.Right).b.id
        api.submissionApi.setSubmissionAnswerList(id, listOf(SubmissionAnswer(id, 1012, value = "daily"),
            SubmissionAnswer(id, 1013, values = listOf("toast", "eggs"))))
        val answers = (api.submissionApi.getSubmissionAnswerList(id) as Either.Right).b
        // A single answer comes back with values null, and a multi-value answer with value null,
        // in the order they were sent.
        assertEquals(listOf("daily" to null, null to listOf("toast", "eggs")), answers.map { it.value to it.values })

        // setSubmissionStatus returns the updated submission, and a fresh getSubmission confirms
        // that the status was stored.
        assertEquals(SubmissionStatus.COMPLETED, (api.submissionApi.setSubmissionStatus(id, SubmissionStatus.COMPLETED) as Either.Right).b.status)
        assertEquals(SubmissionStatus.COMPLETED, (api.submissionApi.getSubmission(id) as Either.Right).b.status)
        // After this submission is completed, survey 101 reports 99 places available.
        assertEquals(99, (api.surveyApi.getSurvey(101, here) as Either.Right).b.quota.available)
        // Once the submission is completed, the backend refuses further answers.
        assertTrue(api.submissionApi.setSubmissionAnswerList(id, listOf(SubmissionAnswer(id, 1014, value = "2"))) is Either.Left)
    }

    @Test
    fun mediaIsUploadedWithTheAssetsToken() = runBlocking {
        // This JVM-wide property sends the S3 client's requests to the local backend. It must be
        // set before the storage module is built, and it stays set after the test.
        System.setProperty("aws.s3.endpoint", "http://localhost:${backend.port}")
        val buckets = object : RemoteConfig { override val submissionBucket = "submissions"; override val profileBucket = "profiles" }
        // The Cognito identity starts as null; the upload is expected to fill it, because the
        // check below dereferences it.
        val cognito = object : CognitoPreferences { override var cognito: CognitoIdentity? = null }
        // The storage gets its Cognito credentials through the signed-up user's cognitoApi.
        val storage = AmazonRemoteStorageModule(api.cognitoApi, buckets, user.app.log, cognito).remoteStorage
        // The temporary file holds three known bytes, so the stored object can be compared byte
        // for byte.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        assertTrue(storage.upload(file, "1019.jpg", UploadBucket.SUBMISSION) is Either.Right)
        // The object key is the Cognito identity id followed by the given file name, in the
        // "submissions" bucket.
        assertArrayEquals(byteArrayOf(1, 2, 3), backend.uploaded("submissions", "${cognito.cognito!!.id}/1019.jpg"))
    }
}
