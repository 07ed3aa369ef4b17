/*
 * Serializable sealed error for account deletion, either wrapping an ApiError or carrying an
 * unknown failure.
 */
package com.obletix.feature.account.delete.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AccountDeleteError {

    @Serializable
    data class Api(
        val error: ApiError
    ) : AccountDeleteError()

    /**
     * The message is nullable, so anyone displaying it must handle a missing value.
     */
    @Serializable
    data class Unknown(
        val message: String?
    ) : AccountDeleteError()
}
