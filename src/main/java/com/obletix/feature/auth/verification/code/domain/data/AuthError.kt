/*
 * Enumerates the failures of phone-code verification as a serializable sealed hierarchy: five
 * fixed singleton cases, plus one wrapping a general ApiError.
 */
package com.obletix.feature.auth.verification.code.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthError {
    @Serializable
    object InvalidNumber : AuthError()

    @Serializable
    object RetryCooldown : AuthError()

    @Serializable
    object RetryLimitReached : AuthError()

    @Serializable
    object BlockedUser : AuthError()

    @Serializable
    object InvalidCode : AuthError()

    /**
     * Only case carrying data; all other failures are stateless singletons.
     */
    @Serializable
    data class Api(val error: ApiError) : AuthError()
}
