/*
 * Repository of submissions keyed by Long, adding create, which returns either a SubmissionError
 * or a Submission.
 */
package com.obletix.submission

import arrow.core.Either
import com.obletix.repository.Repository

interface SubmissionRepository : Repository<Long, Submission> {
  suspend fun create(key: Long): Either<SubmissionError, Submission>
}
