/*
 * Implements UserApi by sending profile reads and updates to apollo and deletion to retrofit,
 * returning each Either result unchanged.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.user.UserProfile

class DelegateUserApi(
    private val apollo: UserApi,
    private val retrofit: UserApi
) : UserApi {

    override suspend fun get(): Either<ApiError, UserProfile> = apollo.get()

    override suspend fun update(profile: UserProfile): Either<ApiError, UserProfile> = apollo.update(profile)

    override suspend fun delete(): Either<ApiError, Unit> = retrofit.delete()

}
