/*
 * Holds the token from the auth endpoints; null when it is absent.
 */
package com.obletix.auth.retrofit.obletix.model

class AuthTokenRestModel(
    val token: String? = null
)
