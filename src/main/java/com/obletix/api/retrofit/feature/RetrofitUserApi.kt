/*
 * Maps user profile operations onto the Obletix Retrofit service. Profile deletion goes through
 * ResponseParser.toEmpty.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.user.UserProfile

class RetrofitUserApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : UserApi {

    override suspend fun get(): Either<ApiError, UserProfile> {
        TODO("Use Apollo implementation")
    }

    override suspend fun update(profile: UserProfile): Either<ApiError, UserProfile> {
        TODO("Use Apollo implementation")
    }

    override suspend fun delete(): Either<ApiError, Unit> =
            parser.toEmpty { api.deleteUserProfile() }

}
