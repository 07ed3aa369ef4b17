/*
 * Holds an id, a verification_tries count, a token and a refresh_token, all nullable.
 */
package com.obletix.api.retrofit.obletix.model

class UserTokenRestModel(
    val id: String? = null,
    val verification_tries: Int? = null,
    val token: String? = null,
    val refresh_token: String? = null
)
