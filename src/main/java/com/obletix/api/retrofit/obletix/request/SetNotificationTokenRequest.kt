/*
 * Wraps a token with its provider and platform under the authorization_token field.
 */
package com.obletix.api.retrofit.obletix.request

class SetNotificationTokenRequest(val authorization_token: Request) {

    class Request(
        val token: String,
        val provider: String,
        val platform: String
    )

    /**
     * Fills in "firebase" and "android", so callers pass only the token.
     */
    constructor(token: String) : this(Request(token, "firebase", "android"))

}
