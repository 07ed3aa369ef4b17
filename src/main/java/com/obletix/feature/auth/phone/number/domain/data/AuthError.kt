/*
 * Closed, serializable set of phone-number sign-in failures: four fixed cases plus one that wraps
 * an ApiError.
 */
package com.obletix.feature.auth.phone.number.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthError {
  @Serializable
  object InvalidNumber : AuthError()

  @Serializable
  object BlockedUser : AuthError()

  @Serializable
  object RetryCooldown : AuthError()

  @Serializable
  object RetryLimitReached : AuthError()

  /**
   * ApiError has to be serializable too, or this case will not compile.
   */
  @Serializable
  data class Api(
    val error: ApiError
  ) : AuthError()
}
