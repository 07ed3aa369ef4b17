/*
 * Registers a push notification token with the backend and reports the outcome as an Either that
 * carries a Boolean.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.NotificationApi
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.request.SetNotificationTokenRequest

class RetrofitNotificationApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : NotificationApi {

    override suspend fun setNotificationToken(token: String): Either<ApiError, Boolean> =
            parser.toEither { api.setNotificationToken(SetNotificationTokenRequest(token)) }
                    .map { it.code == 200 }
}
