/*
 * Streams surveys through a Store4 store whose fetcher needs the last known location to request a
 * survey by its Long id from the API, with the survey database as the source of truth.
 */
package com.obletix.repository.store

import arrow.core.left
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreResponse
import com.obletix.api.feature.SurveyApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.SurveyDatabase
import com.obletix.location.LocationService
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.survey.Survey
import com.obletix.survey.SurveyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreSurveyRepository(
  api: SurveyApi,
  database: SurveyDatabase,
  location: LocationService,
) : SurveyRepository {

  /**
   * A failed location lookup becomes the Left value without calling the API, and either outcome
   * then passes through rightOrThrow, so both failures take the same path.
   */
  private val store = StoreBuilder.from(
    fetcher = Fetcher.of { key: Long ->
      location.getLastKnownLocation().fold({ it.left() }) { location ->
        api.getSurvey(key, location)
      }.rightOrThrow()
    },
    sourceOfTruth = SourceOfTruth.of(
      reader = database::changes,
      writer = database::set,
      delete = database::delete
    )
  ).build()

  override fun stream(request: RepositoryRequest<Long>): Flow<RepositoryResponse<Survey>> =
    store.stream(request.toStoreRequest()).map(StoreResponse<Survey>::toRepositoryResponse)
}
