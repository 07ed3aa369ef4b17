/*
 * Represents a user's date of birth as a calculated date, a modified date or no date, all
 * serializable as one sealed hierarchy.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
sealed class UserDateOfBirth {

    /**
     * The threeten LocalDate has no built-in kotlinx serializer, so each date names
     * LocalDateSerializer.
     */
    @Serializable
    data class Calculated(
        @Serializable(with = LocalDateSerializer::class)
        val date: LocalDate
    ) : UserDateOfBirth()

    @Serializable
    data class Modified(
        @Serializable(with = LocalDateSerializer::class)
        val date: LocalDate
    ) : UserDateOfBirth()

    @Serializable
    object Undefined : UserDateOfBirth()
}
