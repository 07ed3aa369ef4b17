/*
 * Carries a user's age status as a nullable string.
 */
package com.obletix.api.retrofit.obletix.model

class UserAgeStatusRestModel(
        val status: String? = null
)
