/*
 * Immutable value pairing a consent code with its consent status.
 */
package com.obletix.legal

data class UserConsent(
    val code: UserConsentCode,
    val status: UserConsentStatus
)
