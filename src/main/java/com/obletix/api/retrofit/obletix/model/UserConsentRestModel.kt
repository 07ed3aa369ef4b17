/*
 * Pairs an optional consent code with a status, both null by default.
 */
package com.obletix.api.retrofit.obletix.model

class UserConsentRestModel(
    val code: String? = null,
    val status: String? = null
)
