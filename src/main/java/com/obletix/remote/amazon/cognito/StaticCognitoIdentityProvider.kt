/*
 * Presents a Cognito identity that was already fetched through the SDK's identity-provider
 * interface, always reporting the same id and token and ignoring identity changes.
 */
package com.obletix.remote.amazon.cognito

import com.amazonaws.auth.AWSCognitoIdentityProvider
import com.obletix.cognito.CognitoIdentity

class StaticCognitoIdentityProvider(private val identity: CognitoIdentity) : AWSCognitoIdentityProvider {
    // Never assigned, so no logins are reported
    private var logins: Map<String, String>? = null

    override fun identityChanged(newId: String?) = Unit

    override fun getIdentityId(): String? = identity.id

    override fun getLogins(): Map<String, String>? = logins

    /**
     * No request is made here; the stored token is returned.
     */
    override fun refresh() = identity.token

    override fun isAuthenticated() = true
}
