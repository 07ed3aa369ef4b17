/*
 * Pairs an optional string list with an optional action string.
 */
package com.obletix.api.retrofit.obletix.model

class RuleRestModel(
        val add: List<String>? = null,
        val action: String? = null
)
