/*
 * Identity id, token and expiry, all strings, returned by getCognitoIdentity.
 */
package com.obletix.api.retrofit.obletix.model

class CognitoIdentityRestModel(
    val identity_id: String? = null,
    val token: String? = null,
    val expires_at: String? = null,
)
