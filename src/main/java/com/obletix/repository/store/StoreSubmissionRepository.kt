/*
 * Provides submissions through a Store4 store that fetches one submission by its Long id from the
 * API and keeps it in the submission database, which is also the source of truth that streams read
 * from. Creating a submission first looks up the last known location, then calls the API, and
 * writes a successful result straight into that same database.
 */
package com.obletix.repository.store

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.obletix.api.feature.SubmissionApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.SubmissionDatabase
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionError
import com.obletix.submission.SubmissionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreSubmissionRepository(
  private val api: SubmissionApi,
  private val database: SubmissionDatabase,
  private val location: LocationService,
  private val log: LogService,
) : SubmissionRepository {

  /**
   * Fetched submissions go through the writer into the database, and streams emit what
   * database::changes reports for the key.
   */
  private val store = StoreBuilder.from(
    fetcher = Fetcher.of { key: Long -> api.getSubmission(key).rightOrThrow() },
    sourceOfTruth = SourceOfTruth.of(
      reader = database::changes,
      writer = database::set,
      delete = database::delete
    )
  ).build()

  override suspend fun create(submissionId: Long): Either<SubmissionError, Submission> {
    // The fold stops early: if the location lookup fails, the API is never called and that failure
    // is kept as SubmissionError.Location.
    val submissionEither = (when (val result = location.getLastKnownLocation()) {
      is Either.Right -> result.b.right()
      is Either.Left -> SubmissionError.Location(result.a).left()
    }).fold({ it.left() }) { location ->
      when (val result = api.createSubmission(submissionId, location)) {
        is Either.Right -> result.b.right()
        is Either.Left -> SubmissionError.Api(result.a).left()
      }
    }
    // A failure is only logged; a success is stored under the returned submission's id, not under
    // the submissionId argument, so a stream reading that id from the database can see it.
    when (submissionEither) {
      is Either.Left -> log.error(submissionEither.a)
      is Either.Right -> database.set(
        submissionEither.b.id,
        submissionEither.b
      )
    }
    return submissionEither
  }

  override fun stream(request: RepositoryRequest<Long>): Flow<RepositoryResponse<Submission>> =
    store.stream(request.toStoreRequest()).map { it.toRepositoryResponse() }
}
