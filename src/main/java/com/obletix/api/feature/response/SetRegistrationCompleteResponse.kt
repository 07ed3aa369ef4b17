/*
 * Pairs the user profile returned on completed registration with a token.
 */
package com.obletix.api.feature.response

import com.obletix.user.UserProfile

data class SetRegistrationCompleteResponse(
    val profile: UserProfile,
    val token: String
)
