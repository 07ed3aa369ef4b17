/*
 * Immutable value holding an identity id, its token and its expiry as text.
 */
package com.obletix.cognito

data class CognitoIdentity(val id: String, val token: String, val expires: String)
