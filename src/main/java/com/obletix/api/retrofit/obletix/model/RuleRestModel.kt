package com.obletix.api.retrofit.obletix.model

/**
 * Both fields may be null, so a rule can carry neither.
 */
internal class RuleRestModel(
        val add: List<String>? = null,
        val action: String? = null
)
