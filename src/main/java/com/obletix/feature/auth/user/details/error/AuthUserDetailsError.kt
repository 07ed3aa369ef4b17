/*
 * Models the outcomes of a user-details step as a serializable sealed hierarchy, so a when over it
 * can cover every case exhaustively.
 */
package com.obletix.feature.auth.user.details.error

import com.obletix.api.ApiError
import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
public sealed class AuthUserDetailsError {
    @Serializable
    public data class Api(val error: ApiError) : AuthUserDetailsError()

    @Serializable
    public data class Confirmation(
        @Serializable(with = LocalDateSerializer::class)
        public val date: LocalDate,
    ) : AuthUserDetailsError()

    @Serializable
    public object UnderAge : AuthUserDetailsError()

    @Serializable
    public object Gender : AuthUserDetailsError()
}
