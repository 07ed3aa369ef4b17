package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.request.SetAppUsageStatsRequest
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.request.AppUsageStatsRequest

class RetrofitStatsApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : StatsApi {

    /**
     * Right(true) only for a response code of exactly 200, as for the other code-only calls.
     */
    override suspend fun setAppUsageStats(request: SetAppUsageStatsRequest): Either<ApiError, Boolean> =
            parser.toEither {
                api.setAppUsageStats(AppUsageStatsRequest(request.date.toString(), request.version, request.packages, request.events))
            }.map { it.code == 200 }
}
