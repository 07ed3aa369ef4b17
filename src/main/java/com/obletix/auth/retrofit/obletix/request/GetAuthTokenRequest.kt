/*
 * Request body that carries the refresh token posted to the refresh endpoint.
 */
package com.obletix.auth.retrofit.obletix.request

class GetAuthTokenRequest(
    val refresh_token: String
)
